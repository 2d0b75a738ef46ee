/*
 * Stand-in for the runtime's DomainConstraint, which no registry serves. The selector reads the
 * coding scheme that the subject names; where the manager knows that scheme, the subject's
 * content must be one of its codes.
 */
package biz.c24.io.api.data;

import biz.c24.io.api.ValidationResultEnum;

import java.util.Set;

public class DomainConstraint extends ValidationRule
{
    private XPathStatement selector;

    public void setSelector(XPathStatement selector)
    {
        this.selector = selector;
    }

    public boolean validate(Object subject, DataComponent component, ComplexDataObject context, ValidationManager manager) throws ValidationException
    {
        ComplexDataObject object = (ComplexDataObject) subject;
        String scheme = manager.getCachedXPath(selector).getString(object);
        Set<String> codes = scheme == null ? null : manager.getDomain(scheme);
        String value = object.text();
        if (codes == null || codes.contains(value))
            return true;
        manager.fireValidationEvent(new ValidationEvent(subject, component, context, ValidationResultEnum.FAILED_RULE_ERROR,
                getName() + ": '" + value + "' is not a code of the scheme " + scheme));
        return false;
    }
}
