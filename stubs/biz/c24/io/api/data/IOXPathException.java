/*
 * Stand-in for the runtime's IOXPathException, which no registry serves: an XPath expression
 * that does not parse or cannot be evaluated.
 */
package biz.c24.io.api.data;

public class IOXPathException extends ValidationException
{
    public IOXPathException(String message)
    {
        super(message);
    }
}
