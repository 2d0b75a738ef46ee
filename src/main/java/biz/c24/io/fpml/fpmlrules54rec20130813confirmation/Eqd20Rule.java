/*
 * Checks that an equity premium's payment amount equals the price per option times the number of
 * options times the option entitlement. It is a singleton XPath rule at error severity, tied to
 * predicate codes P3 and P17.
 */
package biz.c24.io.fpml.fpmlrules54rec20130813confirmation;

import biz.c24.io.api.data.Annotation;
import biz.c24.io.api.data.Documentation;
import biz.c24.io.api.data.ValidationRule;
import biz.c24.io.api.data.ValidationSeverityEnum;
import biz.c24.io.api.data.XPathRule;
import biz.c24.io.api.data.XPathStatement;

public class Eqd20Rule extends XPathRule {
    private Eqd20Rule() {
        // All four count guards must pass before the product is compared, so any missing input
        // yields false. For example, a price of 2.5 with 1,000 options and an entitlement of 10
        // gives 25,000. A payment of 25,000 then makes the expression false, and 24,000 makes it
        // true. This statement carries no currency check.
        setStatement(new XPathStatement("count(numberOfOptions) > 0 and count(optionEntitlement) > 0 and count(equityPremium/paymentAmount/amount) > 0 and count(equityPremium/pricePerOption/amount) > 0 and equityPremium/pricePerOption/amount * numberOfOptions * optionEntitlement != equityPremium/paymentAmount/amount",true, false));
        setErrorMessage("eqd-20 (Mandatory): If numberOfOptions exists, and if optionEntitlement exists, and if equityPremium/paymentAmount exists, and if equityPremium/pricePerOption exists, and if equityPremium/paymentAmount and equityPremium/pricePerOption have the same-currency, then equityPremium/pricePerOption/amount multiplied by numberOfOptions multiplied by optionEntitlement is equal to equityPremium/paymentAmount/amount.");
        setName("eqd-20");
        setAnnotation(new Annotation(new Documentation[]{
                new Documentation("(for $equityOption in (//element(*, EquityOption)|//element(*, EquityDerivativeShortFormBase))[numberOfOptions][optionEntitlement][equityPremium/paymentAmount][equityPremium/pricePerOption][fun:same-currency((equityPremium/pricePerOption, equityPremium/paymentAmount))]\n" +
        "return res:pretty-result(xs:NMTOKEN(\"eqd-20\"), ($equityOption/equityPremium/pricePerOption/amount * $equityOption/numberOfOptions * $equityOption/optionEntitlement = $equityOption/equityPremium/paymentAmount/amount), $equityOption))",
        null,"")
        },null));
        setSeverity(ValidationSeverityEnum.ERROR);
        addDependentPredicateCode("P3");
        addDependentPredicateCode("P17");
    }

    private static ValidationRule instance;
    /**
     * The rule is built on the first call and reused afterwards, because the private constructor
     * allows no other route.
     */
    public static ValidationRule getInstance() {
        if(instance == null) {
            instance = new Eqd20Rule();
        }
        return instance;
    }
}
