/*
 * Defines cd-8 as one shared XPath validation rule, configured once by the private constructor.
 * getInstance creates the rule on its first call and returns the cached object thereafter.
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
public class Cd8Rule extends XPathRule
{
	// Using the Singleton pattern for the ValidationRule Class
    private static ValidationRule instance;

    private Cd8Rule()
    {
        // The leading scheduledTerminationDate test limits the rule to documents where that
        // element exists. Given that, the expression is true only if the element lacks both
        // dateAdjustments and dateAdjustmentsReference, the broken case the message describes.
        setStatement(new XPathStatement("scheduledTerminationDate and (not (scheduledTerminationDate/dateAdjustments) and not (scheduledTerminationDate/dateAdjustmentsReference))", true, false));
        setErrorMessage("cd-8 (Mandatory) : If condition LongForm is true, and if scheduledTerminationDate exists then scheduledTerminationDate/dateAdjustments or scheduledTerminationDate/dateAdjustmentsReference must exist.");
        setName("cd-8");
        setAnnotation(new Annotation(new Documentation[] { new Documentation("(for $generalTerms as element(*, GeneralTerms) in //element(*, GeneralTerms)[$fun:longFormPreCondition]\nreturn res:pretty-result(xs:NMTOKEN(\"cd-8\"), exists($generalTerms/effectiveDate/dateAdjustments) or exists($generalTerms/effectiveDate/dateAdjustmentsReference), $generalTerms, ()))", null, "") }, null));
        setSeverity(ValidationSeverityEnum.ERROR);
        // Lists P1 and P9 as predicate codes this rule depends on, the same pair cd-7 uses.
        addDependentPredicateCode("P1");
        addDependentPredicateCode("P9");
    }

    // Singleton pattern; assumes thread-safety is not an issue...
    public static ValidationRule getInstance()
    {
        if (instance == null)
            instance = new Cd8Rule();
        return instance;
    }

}
