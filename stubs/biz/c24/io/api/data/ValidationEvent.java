/*
 * Stand-in for the runtime's ValidationEvent, which no registry serves: a rule that failed on an
 * object, with a message or the throwable that stopped it.
 */
package biz.c24.io.api.data;

import biz.c24.io.api.ValidationResultEnum;

public class ValidationEvent
{
    private final Object object;
    private final DataComponent component;
    private final ComplexDataObject context;
    private final ValidationResultEnum result;
    private final String message;
    private final Throwable throwable;

    public ValidationEvent(Object object, DataComponent component, ComplexDataObject context, ValidationResultEnum result, String message)
    {
        this(object, component, context, result, message, null);
    }

    public ValidationEvent(Object object, DataComponent component, ComplexDataObject context, ValidationResultEnum result, Throwable throwable)
    {
        this(object, component, context, result, throwable.getMessage() != null ? throwable.getMessage() : throwable.toString(), throwable);
    }

    private ValidationEvent(Object object, DataComponent component, ComplexDataObject context, ValidationResultEnum result, String message, Throwable throwable)
    {
        this.object = object;
        this.component = component;
        this.context = context;
        this.result = result;
        this.message = message;
        this.throwable = throwable;
    }

    public String getMessage()
    {
        return message;
    }

    public String toString()
    {
        return (object instanceof ComplexDataObject ? ((ComplexDataObject) object).getName() : String.valueOf(object)) + ": " + message;
    }
}
