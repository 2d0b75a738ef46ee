package biz.c24.io.fpml.fpmlrules54rec20130813confirmation;

import biz.c24.io.api.data.DomainConstraint;
import biz.c24.io.api.data.ValidationRule;
import biz.c24.io.api.data.ValidationSeverityEnum;
import biz.c24.io.api.data.XPathStatement;

/**
 * Class representing a ValidationRule which is encompassed within a ValidationPredicate.
 */
public class ClearingStatusSchemeRule extends DomainConstraint
{
	// Using the Singleton pattern for the ValidationRule Class
    private static ValidationRule instance;

    private ClearingStatusSchemeRule()
    {
        // The selector targets the clearingStatusScheme attribute. The domain constraint is
        // checked against the value this selector returns.
        setSelector(new XPathStatement("@clearingStatusScheme", true, false));
        // The rule name repeats the selected attribute name, without the "@".
        setName("clearingStatusScheme");
        setSeverity(ValidationSeverityEnum.ERROR);
    }

    // Singleton pattern; assumes thread-safety is not an issue...
    public static ValidationRule getInstance()
    {
        // The single shared instance is created on first request.
        if (instance == null)
            instance = new ClearingStatusSchemeRule();
        return instance;
    }

}
