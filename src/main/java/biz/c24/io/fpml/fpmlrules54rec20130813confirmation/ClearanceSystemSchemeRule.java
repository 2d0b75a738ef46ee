package biz.c24.io.fpml.fpmlrules54rec20130813confirmation;

import biz.c24.io.api.data.DomainConstraint;
import biz.c24.io.api.data.ValidationRule;
import biz.c24.io.api.data.ValidationSeverityEnum;
import biz.c24.io.api.data.XPathStatement;

/**
 * Class representing a ValidationRule which is encompassed within a ValidationPredicate.
 */
public class ClearanceSystemSchemeRule extends DomainConstraint
{
	// Using the Singleton pattern for the ValidationRule Class
    private static ValidationRule instance;

    private ClearanceSystemSchemeRule()
    {
        // The selector picks the clearanceSystemScheme attribute. The domain check applies to that
        // attribute's value, not to the element text.
        setSelector(new XPathStatement("@clearanceSystemScheme", true, false));
        // The rule name is the attribute name without the "@" prefix.
        setName("clearanceSystemScheme");
        setSeverity(ValidationSeverityEnum.ERROR);
    }

    // Singleton pattern; assumes thread-safety is not an issue...
    public static ValidationRule getInstance()
    {
        // The instance is lazily created once and shared by every caller.
        if (instance == null)
            instance = new ClearanceSystemSchemeRule();
        return instance;
    }

}
