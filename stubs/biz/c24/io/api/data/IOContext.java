/*
 * Stand-in for the runtime's IOContext, which no registry serves: one item of an XPath result,
 * equal to another context holding an equal item.
 */
package biz.c24.io.api.data;

import java.util.Objects;

public class IOContext
{
    private final Object instance;

    IOContext(Object instance)
    {
        this.instance = instance;
    }

    public Object getInstance()
    {
        return instance;
    }

    public boolean equals(Object other)
    {
        return other instanceof IOContext && Objects.equals(instance, ((IOContext) other).instance);
    }

    public int hashCode()
    {
        return Objects.hashCode(instance);
    }
}
