/*
 * Checks that a broker equity option's premium payment amount equals the price per option times
 * the number of options, with no entitlement factor. It is a singleton XPath rule at error
 * severity, tied to P4 and P17.
 */
package biz.c24.io.fpml.fpmlrules54rec20130813confirmation;

import biz.c24.io.api.data.Annotation;
import biz.c24.io.api.data.Documentation;
import biz.c24.io.api.data.ValidationRule;
import biz.c24.io.api.data.ValidationSeverityEnum;
import biz.c24.io.api.data.XPathRule;
import biz.c24.io.api.data.XPathStatement;

public class Eqd25Rule extends XPathRule {
    private Eqd25Rule() {
        // Three count guards require numberOfOptions, the payment amount and the price amount, and
        // any missing one makes the expression false. For example, a price of 2.5 with 1,000
        // options expects 2,500: a payment of 2,500 gives false, and 3,000 gives true. The
        // same-currency condition in the message is not part of this expression.
        setStatement(new XPathStatement("count(numberOfOptions) > 0 and count(equityPremium/paymentAmount/amount) > 0 and count(equityPremium/pricePerOption/amount) > 0 and equityPremium/pricePerOption/amount * numberOfOptions != equityPremium/paymentAmount/amount",true, false));
        setErrorMessage("eqd-25 (Mandatory): If numberOfOptions exists, and if equityPremium/paymentAmount exists, and if equityPremium/pricePerOption exists, and if equityPremium/paymentAmount and equityPremium/pricePerOption have the same-currency, then equityPremium/pricePerOption/amount multiplied by numberOfOptions is equal to equityPremium/paymentAmount/amount.");
        setName("eqd-25");
        setAnnotation(new Annotation(new Documentation[]{
                new Documentation("(for $brokerEquityOption in //element(*, BrokerEquityOption)[exists(numberOfOptions)][exists(equityPremium/paymentAmount)][exists(equityPremium/pricePerOption)][fun:same-currency((equityPremium/paymentAmount,equityPremium/pricePerOption))]\n" +
        "return res:pretty-result(xs:NMTOKEN(\"eqd-25\"), $brokerEquityOption/equityPremium/pricePerOption/amount * $brokerEquityOption/numberOfOptions eq $brokerEquityOption/equityPremium/paymentAmount/amount, $brokerEquityOption))",
        null,"")
        },null));
        setSeverity(ValidationSeverityEnum.ERROR);
        addDependentPredicateCode("P4");
        addDependentPredicateCode("P17");
    }

    private static ValidationRule instance;
    /**
     * The rule is built on the first call and reused afterwards.
     */
    public static ValidationRule getInstance() {
        if(instance == null) {
            instance = new Eqd25Rule();
        }
        return instance;
    }
}
