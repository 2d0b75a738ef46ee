/*
 * Declares a domain constraint on the entityNameScheme attribute. The attribute is selected by
 * XPath, the constraint reports at error severity, and one lazily created instance is shared by
 * all callers.
 */
package biz.c24.io.fpml.fpmlrules54rec20130813confirmation;

import biz.c24.io.api.data.DomainConstraint;
import biz.c24.io.api.data.ValidationRule;
import biz.c24.io.api.data.ValidationSeverityEnum;
import biz.c24.io.api.data.XPathStatement;

public class EntityNameSchemeRule extends DomainConstraint {
    private EntityNameSchemeRule() {
        setSelector(new XPathStatement("@entityNameScheme",true, false));
        setName("entityNameScheme");
        setSeverity(ValidationSeverityEnum.ERROR);
    }

    private static ValidationRule instance;
    /**
     * The first call builds the rule, and every later call returns that same object.
     */
    public static ValidationRule getInstance() {
        if(instance == null) {
            instance = new EntityNameSchemeRule();
        }
        return instance;
    }
}
