/*
 * Builds an error-severity domain constraint named allocationReportingStatusScheme, whose selector
 * picks out the allocationReportingStatusScheme attribute on the element being validated.
 */
package biz.c24.io.fpml.fpmlrules54rec20130813confirmation;

import biz.c24.io.api.data.DomainConstraint;
import biz.c24.io.api.data.ValidationRule;
import biz.c24.io.api.data.ValidationSeverityEnum;
import biz.c24.io.api.data.XPathStatement;

public class AllocationReportingStatusSchemeRule extends DomainConstraint
{
    private static ValidationRule instance;

    private AllocationReportingStatusSchemeRule()
    {
        this.setSelector(new XPathStatement("@allocationReportingStatusScheme", true, false));
        this.setName("allocationReportingStatusScheme");
        this.setSeverity(ValidationSeverityEnum.ERROR);
    }

    public static ValidationRule getInstance()
    {
        // The instance is created only when the static field is still null; after that, each call
        // returns the same stored rule object.
        if (instance == null)
            instance = new AllocationReportingStatusSchemeRule();
        return instance;
    }
}
