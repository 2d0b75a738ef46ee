/*
 * Stand-in for the runtime's XPathRule, which no registry serves. A predicate (a rule with a
 * predicate code) answers whether its statement holds on the subject. Any other rule is broken
 * where its statement is true: it fires an event with its error message and returns false.
 */
package biz.c24.io.api.data;

import biz.c24.io.api.ValidationResultEnum;

public class XPathRule extends ValidationRule
{
    private XPathStatement statement;
    private String errorMessage;

    public void setStatement(XPathStatement statement)
    {
        this.statement = statement;
    }

    public void setErrorMessage(String errorMessage)
    {
        this.errorMessage = errorMessage;
    }

    public boolean validate(Object subject, DataComponent component, ComplexDataObject context, ValidationManager manager) throws ValidationException
    {
        boolean holds = manager.getCachedXPath(statement).getBoolean((ComplexDataObject) subject);
        if (getPredicateCode() != null)
            return holds;
        if (!holds)
            return true;
        manager.fireValidationEvent(new ValidationEvent(subject, component, context, ValidationResultEnum.FAILED_RULE_ERROR, errorMessage));
        return false;
    }
}
