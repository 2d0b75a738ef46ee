/*
 * Defines cd-5 as a single shared XPath validation rule. The private constructor sets its
 * statement, message, name, documentation, severity and predicate dependency. getInstance builds
 * the rule on its first call and hands back the cached object afterwards.
 */
package biz.c24.io.fpml.fpmlrules54rec20130813confirmation;

import biz.c24.io.api.data.Annotation;
import biz.c24.io.api.data.Documentation;
import biz.c24.io.api.data.ValidationRule;
import biz.c24.io.api.data.ValidationSeverityEnum;
import biz.c24.io.api.data.XPathRule;
import biz.c24.io.api.data.XPathStatement;

/**
 * Class representing a ValidationRule which is encompassed within a ValidationPredicate.
 */
public class Cd5Rule extends XPathRule
{
	// Using the Singleton pattern for the ValidationRule Class
    private static ValidationRule instance;

    private Cd5Rule()
    {
        // The expression is true only when both dates are present and the effective unadjusted
        // date is on or after the termination one, which is the broken case of the message. Equal
        // dates therefore count as a violation, since the test is >= rather than >.
        setStatement(new XPathStatement("(effectiveDate and scheduledTerminationDate) and effectiveDate/unadjustedDate >= scheduledTerminationDate/unadjustedDate ", true, false));
        setErrorMessage("cd-5 (Mandatory) : If effectiveDate exists, and if scheduledTerminationDate exists, then effectiveDate/unadjustedDate must be before scheduledTerminationDate/unadjustedDate");
        setName("cd-5");
        setAnnotation(new Annotation(new Documentation[] { new Documentation("(for $generalTerms as element(*, GeneralTerms) in //element(*, GeneralTerms)[exists(effectiveDate)][exists(scheduledTerminationDate)]\nreturn res:pretty-result(xs:NMTOKEN(\"cd-5\"), $generalTerms/effectiveDate/unadjustedDate lt $generalTerms/scheduledTerminationDate/adjustableDate/unadjustedDate, $generalTerms, ()))", null, "") }, null));
        setSeverity(ValidationSeverityEnum.ERROR);
        // Registers P1 as the one predicate code this rule depends on.
        addDependentPredicateCode("P1");
    }

    // Singleton pattern; assumes thread-safety is not an issue...
    public static ValidationRule getInstance()
    {
        if (instance == null)
            instance = new Cd5Rule();
        return instance;
    }

}
