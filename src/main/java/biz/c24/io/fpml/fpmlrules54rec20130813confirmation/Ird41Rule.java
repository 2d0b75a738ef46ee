/*
 * Defines ird-41 as an XPath rule on early termination events requiring
 * adjustedCashSettlementValuationDate to be no later than adjustedCashSettlementPaymentDate;
 * getInstance lazily builds and shares the single configured instance.
 */
package biz.c24.io.fpml.fpmlrules54rec20130813confirmation;

import biz.c24.io.api.data.Annotation;
import biz.c24.io.api.data.Documentation;
import biz.c24.io.api.data.ValidationRule;
import biz.c24.io.api.data.ValidationSeverityEnum;
import biz.c24.io.api.data.XPathRule;
import biz.c24.io.api.data.XPathStatement;

public class Ird41Rule
    extends XPathRule
{
    private static ValidationRule instance;

    private Ird41Rule()
    {
        super();
        // The expression describes the violation: a valuation date strictly after the payment date
        // makes it true, while a valuation on the payment day itself makes it false and passes.
        setStatement(new XPathStatement("adjustedCashSettlementValuationDate > adjustedCashSettlementPaymentDate", true, false));
        setErrorMessage("ird-41 (Mandatory): adjustedCashSettlementValuationDate <= adjustedCashSettlementPaymentDate");
        setName("ird-41");
        setAnnotation(new Annotation(new Documentation[]{
            new Documentation("for $earlyTerminationEvent as element(*, EarlyTerminationEvent) in //element(*, EarlyTerminationEvent)\nreturn res:pretty-result(xs:NMTOKEN(\"ird-41\"), $earlyTerminationEvent/adjustedCashSettlementValuationDate le $earlyTerminationEvent/adjustedCashSettlementPaymentDate, $earlyTerminationEvent, ())", null, ""),

        }, null));
        setSeverity(ValidationSeverityEnum.ERROR);
        addDependentPredicateCode("P5");
    }

    public static ValidationRule getInstance()
    {
        if(instance == null)
        {
            instance = new Ird41Rule();
        }
        return instance;
    }
}
