/*
 * Defines ird-44 as an XPath rule requiring the adjusted early termination, cash settlement
 * valuation and cash settlement payment dates to appear in non-decreasing order; the private
 * constructor configures it once and getInstance shares that instance.
 */
package biz.c24.io.fpml.fpmlrules54rec20130813confirmation;

import biz.c24.io.api.data.Annotation;
import biz.c24.io.api.data.Documentation;
import biz.c24.io.api.data.ValidationRule;
import biz.c24.io.api.data.ValidationSeverityEnum;
import biz.c24.io.api.data.XPathRule;
import biz.c24.io.api.data.XPathStatement;

public class Ird44Rule
    extends XPathRule
{
    private static ValidationRule instance;

    private Ird44Rule()
    {
        super();
        // Either strict inversion alone makes the expression true: a valuation date after the
        // payment date fails even when the termination date precedes both, while three equal dates
        // pass.
        setStatement(new XPathStatement("(adjustedEarlyTerminationDate > adjustedCashSettlementValuationDate or adjustedCashSettlementValuationDate > adjustedCashSettlementPaymentDate)", true, false));
        setErrorMessage("ird-44 (Mandatory): adjustedEarlyTerminationDate <= adjustedCashSettlementValuationDate <= adjustedCashSettlementPaymentDate");
        setName("ird-44");
        setAnnotation(new Annotation(new Documentation[]{
            new Documentation("for $mandatoryEarlyTerminationAdjustedDates as element(*, MandatoryEarlyTerminationAdjustedDates) in //element(*, MandatoryEarlyTerminationAdjustedDates)\nreturn res:pretty-result(xs:NMTOKEN(\"ird-44\"), ($mandatoryEarlyTerminationAdjustedDates/adjustedEarlyTerminationDate le $mandatoryEarlyTerminationAdjustedDates/adjustedCashSettlementValuationDate) and ($mandatoryEarlyTerminationAdjustedDates/adjustedCashSettlementValuationDate le $mandatoryEarlyTerminationAdjustedDates/adjustedCashSettlementPaymentDate), $mandatoryEarlyTerminationAdjustedDates, ())", null, ""),

        }, null));
        setSeverity(ValidationSeverityEnum.ERROR);
        addDependentPredicateCode("P5");
    }

    /**
     * Lazily creates the instance on the first call; later calls get the same object.
     */
    public static ValidationRule getInstance()
    {
        if(instance == null)
        {
            instance = new Ird44Rule();
        }
        return instance;
    }
}
