package biz.c24.io.fpml.fpmlrules54rec20130813confirmation;

import biz.c24.io.api.data.DomainConstraint;
import biz.c24.io.api.data.ValidationRule;
import biz.c24.io.api.data.ValidationSeverityEnum;
import biz.c24.io.api.data.XPathStatement;

/**
 * Class representing a ValidationRule which is encompassed within a ValidationPredicate.
 */
public class CommodityMetalBrandManagerSchemeRule extends DomainConstraint
{
	// Using the Singleton pattern for the ValidationRule Class
    private static ValidationRule instance;

    private CommodityMetalBrandManagerSchemeRule()
    {
        // The selector targets the commodityMetalBrandManagerScheme attribute. Its value is what
        // the domain constraint checks.
        setSelector(new XPathStatement("@commodityMetalBrandManagerScheme", true, false));
        // The rule name matches the selected attribute name, without the "@".
        setName("commodityMetalBrandManagerScheme");
        setSeverity(ValidationSeverityEnum.ERROR);
    }

    // Singleton pattern; assumes thread-safety is not an issue...
    public static ValidationRule getInstance()
    {
        // The single shared instance is created on first request and reused afterwards.
        if (instance == null)
            instance = new CommodityMetalBrandManagerSchemeRule();
        return instance;
    }

}
