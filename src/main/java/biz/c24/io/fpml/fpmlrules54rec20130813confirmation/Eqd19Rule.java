/*
 * Checks that an equity option premium's payment amount equals the notional amount times
 * percentageOfNotional. It is a singleton XPath rule at error severity, tied to predicate codes P3
 * and P15.
 */
package biz.c24.io.fpml.fpmlrules54rec20130813confirmation;

import biz.c24.io.api.data.Annotation;
import biz.c24.io.api.data.Documentation;
import biz.c24.io.api.data.ValidationRule;
import biz.c24.io.api.data.ValidationSeverityEnum;
import biz.c24.io.api.data.XPathRule;
import biz.c24.io.api.data.XPathStatement;

public class Eqd19Rule extends XPathRule {
    private Eqd19Rule() {
        // Each count guard must find its node, so a missing notional, percentage or payment amount
        // makes the expression false. For example, a notional of 1,000,000 with a percentage of
        // 0.05 expects 50,000: a payment of 50,000 gives false, and 45,000 gives true. Currencies
        // are not compared in this statement; the same-currency filter appears only in the
        // documented query.
        setStatement(new XPathStatement("count(notional) > 0 and count(equityPremium/percentageOfNotional) > 0 and count(equityPremium/paymentAmount/amount) > 0 and equityPremium/paymentAmount/amount != notional/amount * equityPremium/percentageOfNotional",true, false));
        setErrorMessage("eqd-19 (Mandatory): If notional, equityPremium/percentageOfNotional and equityPremium/paymentAmount exist, and if equityPremium/paymentAmount and notional have the same-currency, then equityPremium/paymentAmount/amount is equal to notional/amount multiplied by equityPremium/percentageOfNotional.");
        setName("eqd-19");
        setAnnotation(new Annotation(new Documentation[]{
                new Documentation("(for $equityOption in (//element(*, EquityOption)|//element(*, EquityOptionTransactionSupplement))[notional][equityPremium/percentageOfNotional][equityPremium/paymentAmount][fun:same-currency((notional, equityPremium/paymentAmount))]\n" +
        "return res:pretty-result(xs:NMTOKEN(\"eqd-19\"), $equityOption/equityPremium/paymentAmount/amount eq ($equityOption/notional/amount * $equityOption/equityPremium/percentageOfNotional), $equityOption\"))",
        null,"")
        },null));
        setSeverity(ValidationSeverityEnum.ERROR);
        addDependentPredicateCode("P3");
        addDependentPredicateCode("P15");
    }

    private static ValidationRule instance;
    /**
     * The rule is built on the first call and reused afterwards.
     */
    public static ValidationRule getInstance() {
        if(instance == null) {
            instance = new Eqd19Rule();
        }
        return instance;
    }
}
