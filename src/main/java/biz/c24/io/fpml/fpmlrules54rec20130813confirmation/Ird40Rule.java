/*
 * Defines ird-40 as an XPath rule on early termination events that compares adjustedExerciseDate
 * with adjustedCashSettlementValuationDate; construction happens once, lazily, through
 * getInstance.
 */
package biz.c24.io.fpml.fpmlrules54rec20130813confirmation;

import biz.c24.io.api.data.Annotation;
import biz.c24.io.api.data.Documentation;
import biz.c24.io.api.data.ValidationRule;
import biz.c24.io.api.data.ValidationSeverityEnum;
import biz.c24.io.api.data.XPathRule;
import biz.c24.io.api.data.XPathStatement;

public class Ird40Rule
    extends XPathRule
{
    private static ValidationRule instance;

    private Ird40Rule()
    {
        super();
        // True only when exercise falls strictly after the cash settlement valuation date; equal
        // dates satisfy the le test in the documentation and produce no error.
        setStatement(new XPathStatement("adjustedExerciseDate > adjustedCashSettlementValuationDate", true, false));
        setErrorMessage("ird-40 (Mandatory): adjustedExerciseDate <= adjustedCashSettlementValuationDate");
        setName("ird-40");
        setAnnotation(new Annotation(new Documentation[]{
            new Documentation("for $earlyTerminationEvent as element(*, EarlyTerminationEvent) in //element(*, EarlyTerminationEvent)\nreturn res:pretty-result(xs:NMTOKEN(\"ird-40\"), $earlyTerminationEvent/adjustedExerciseDate le $earlyTerminationEvent/adjustedCashSettlementValuationDate, $earlyTerminationEvent, ())", null, ""),

        }, null));
        setSeverity(ValidationSeverityEnum.ERROR);
        addDependentPredicateCode("P5");
    }

    /**
     * Returns the cached instance, creating it on first use.
     */
    public static ValidationRule getInstance()
    {
        if(instance == null)
        {
            instance = new Ird40Rule();
        }
        return instance;
    }
}
