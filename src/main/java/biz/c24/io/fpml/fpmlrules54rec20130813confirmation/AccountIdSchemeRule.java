/*
 * Declares a domain constraint named accountIdScheme at error severity, whose selector targets the
 * accountIdScheme attribute of the element being validated.
 */
package biz.c24.io.fpml.fpmlrules54rec20130813confirmation;

import biz.c24.io.api.data.DomainConstraint;
import biz.c24.io.api.data.ValidationRule;
import biz.c24.io.api.data.ValidationSeverityEnum;
import biz.c24.io.api.data.XPathStatement;

public class AccountIdSchemeRule extends DomainConstraint
{
    private static ValidationRule instance;

    private AccountIdSchemeRule()
    {
        this.setSelector(new XPathStatement("@accountIdScheme", true, false));
        this.setName("accountIdScheme");
        this.setSeverity(ValidationSeverityEnum.ERROR);
    }

    public static ValidationRule getInstance()
    {
        // The rule is created on the first call and kept in the static field, so later calls share
        // one object.
        if (instance == null)
            instance = new AccountIdSchemeRule();
        return instance;
    }
}
