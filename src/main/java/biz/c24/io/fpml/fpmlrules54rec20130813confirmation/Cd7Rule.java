/*
 * Defines cd-7 as one shared XPath validation rule whose settings are fixed once in the private
 * constructor. getInstance creates the rule lazily and returns the same object on every later
 * call.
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
public class Cd7Rule extends XPathRule
{
	// Using the Singleton pattern for the ValidationRule Class
    private static ValidationRule instance;

    private Cd7Rule()
    {
        // True when effectiveDate has neither dateAdjustments nor dateAdjustmentsReference, the
        // broken case of the message. A missing effectiveDate leaves both paths empty, so the
        // expression is true then as well.
        setStatement(new XPathStatement("not (effectiveDate/dateAdjustments) and not (effectiveDate/dateAdjustmentsReference)", true, false));
        setErrorMessage("cd-7 (Mandatory) : if documentation/masterConfirmation is not present then effectiveDate/dateAdjustments or effectiveDate/dateAdjustmentsReference must be present. ");
        setName("cd-7");
        setAnnotation(new Annotation(new Documentation[] { new Documentation("(for $generalTerms as element(*, GeneralTerms) in //element(*, GeneralTerms)[$fun:longFormPreCondition]\nreturn res:pretty-result(xs:NMTOKEN(\"cd-7\"), exists($generalTerms/effectiveDate/dateAdjustments) or exists($generalTerms/effectiveDate/dateAdjustmentsReference), $generalTerms, ()))", null, "") }, null));
        setSeverity(ValidationSeverityEnum.ERROR);
        // Registers both P1 and P9 as predicate codes this rule depends on.
        addDependentPredicateCode("P1");
        addDependentPredicateCode("P9");
    }

    // Singleton pattern; assumes thread-safety is not an issue...
    public static ValidationRule getInstance()
    {
        if (instance == null)
            instance = new Cd7Rule();
        return instance;
    }

}
