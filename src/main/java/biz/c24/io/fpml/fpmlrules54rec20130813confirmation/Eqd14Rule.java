/*
 * Flags a trade whose broker equity option premium payment date is earlier than its trade date. It
 * is a singleton XPath rule at error severity.
 */
package biz.c24.io.fpml.fpmlrules54rec20130813confirmation;

import biz.c24.io.api.data.Annotation;
import biz.c24.io.api.data.Documentation;
import biz.c24.io.api.data.ValidationRule;
import biz.c24.io.api.data.ValidationSeverityEnum;
import biz.c24.io.api.data.XPathRule;
import biz.c24.io.api.data.XPathStatement;

public class Eqd14Rule extends XPathRule {
    private Eqd14Rule() {
        // The count guard makes the expression false when no broker premium payment date exists.
        // Otherwise a payment a day before the trade date gives true, and one on the trade date
        // gives false.
        setStatement(new XPathStatement("count(brokerEquityOption/equityPremium/paymentDate/unadjustedDate) > 0 and brokerEquityOption/equityPremium/paymentDate/unadjustedDate < tradeHeader/tradeDate",true, false));
        setErrorMessage("eqd-14 (Mandatory):  If brokerEquityOption/equityPremium/paymentDate/unadjustedDate exists, then brokerEquityOption/equityPremium/paymentDate/unadjustedDate must be after or equal to tradeHeader/tradeDate.");
        setName("eqd-14");
        setAnnotation(new Annotation(new Documentation[]{
                new Documentation("(for $trade in //element(*, Trade)[brokerEquityOption/equityPremium/paymentDate/unadjustedDate]\n" +
"return res:pretty-result(xs:NMTOKEN(\"eqd-14\"), $trade/brokerEquityOption/equityPremium/paymentDate/unadjustedDate ge $trade/tradeHeader/tradeDate, $trade,))",
        null,"")
        },null));
        setSeverity(ValidationSeverityEnum.ERROR);
        addDependentPredicateCode("P2");
    }

    private static ValidationRule instance;
    /**
     * The rule is built on the first call and reused afterwards.
     */
    public static ValidationRule getInstance() {
        if(instance == null) {
            instance = new Eqd14Rule();
        }
        return instance;
    }
}
