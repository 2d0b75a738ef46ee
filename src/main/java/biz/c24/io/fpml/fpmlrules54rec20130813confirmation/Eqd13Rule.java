/*
 * Flags a trade whose equity option premium payment date is earlier than its trade date. It is a
 * singleton XPath rule at error severity.
 */
package biz.c24.io.fpml.fpmlrules54rec20130813confirmation;

import biz.c24.io.api.data.Annotation;
import biz.c24.io.api.data.Documentation;
import biz.c24.io.api.data.ValidationRule;
import biz.c24.io.api.data.ValidationSeverityEnum;
import biz.c24.io.api.data.XPathRule;
import biz.c24.io.api.data.XPathStatement;

public class Eqd13Rule extends XPathRule {
    private Eqd13Rule() {
        // Without a premium payment date, the count guard makes the whole expression false, so
        // trades with no premium pass. With one, a payment a day before the trade date makes it
        // true, and a same-day payment makes it false.
        setStatement(new XPathStatement("count(equityOption/equityPremium/paymentDate/unadjustedDate) > 0 and equityOption/equityPremium/paymentDate/unadjustedDate < tradeHeader/tradeDate",true, false));
        setErrorMessage("eqd-13 (Mandatory):  If equityOption/equityPremium/paymentDate/unadjustedDate exists, then equityOption/equityPremium/paymentDate/unadjustedDate must be after or equal to tradeHeader/tradeDate.");
        setName("eqd-13");
        setAnnotation(new Annotation(new Documentation[]{
                new Documentation("(for $trade in //element(*, Trade)[equityOption/equityPremium/paymentDate/unadjustedDate]\n" +
        "return res:pretty-result(xs:NMTOKEN(\"eqd-13\"), $trade/equityOption/equityPremium/paymentDate/unadjustedDate ge $trade/tradeHeader/tradeDate, $trade))",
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
            instance = new Eqd13Rule();
        }
        return instance;
    }
}
