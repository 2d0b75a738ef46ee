/*
 * Stand-in for the runtime's XPathStatement, which no registry serves: the text of an XPath
 * expression and its two flags; equal texts are equal statements.
 */
package biz.c24.io.api.data;

public class XPathStatement
{
    private final String statement;
    private final boolean flag1;
    private final boolean flag2;

    public XPathStatement(String statement)
    {
        this(statement, false, false);
    }

    public XPathStatement(String statement, boolean flag1, boolean flag2)
    {
        this.statement = statement;
        this.flag1 = flag1;
        this.flag2 = flag2;
    }

    public boolean equals(Object other)
    {
        return other instanceof XPathStatement && statement.equals(((XPathStatement) other).statement);
    }

    public int hashCode()
    {
        return statement.hashCode();
    }

    public String toString()
    {
        return statement;
    }
}
