/*
 * Defines the fx-22 XPath rule as a lazily created singleton. It checks that the premium payer and
 * receiver line up with the buyer and seller, reports failures with error severity, and registers
 * predicate code P19.
 */
package biz.c24.io.fpml.fpmlrules54rec20130813confirmation;

import biz.c24.io.api.data.ValidationRule;
import biz.c24.io.api.data.ValidationSeverityEnum;
import biz.c24.io.api.data.XPathRule;
import biz.c24.io.api.data.XPathStatement;

/**
 * Rule: FX-22
 * 
 * 
 */

public class Fx22Rule extends XPathRule {

    private static ValidationRule instance = null;

    private Fx22Rule() {
        // The statement is gated by exists(premium) and then takes one of two branches. If the
        // buyer and seller party hrefs are equal, both account references must exist and match the
        // premium payer and receiver. Otherwise the buyer and seller party hrefs must match the
        // premium payer and receiver. For example, buyer A, seller B and premium payer B make
        // buyer differ from payer, so the rule is reported.
        this
                .setStatement(new XPathStatement(
                        "exists(premium) and (( buyerPartyReference/@href = sellerPartyReference/@href and   (not(buyerAccountReference/@href) or not(sellerAccountReference/@href) or    buyerAccountReference/@href != premium/payerPartyReference/@href or    sellerAccountReference/@href != premium/receiverPartyReference/@href) ) or  ( buyerPartyReference/@href != sellerPartyReference/@href and   (buyerPartyReference/@href != premium/payerPartyReference/@href or    sellerPartyReference/@href != premium/receiverPartyReference/@href) ))",
                        true, false)); //$NON-NLS-1$
        this
                .setErrorMessage("fx-22 (Mandatory):  If premium exists, then If buyerPartyReference/@href equal to sellerPartyReference/@href, then buyerAccountReference/@href and sellerAccountReference/@href must exist and buyerAccountReference/@href must be equal to premium/payerPartyReference/@href and sellerAccountReference/@href must be equal to premium/receiverPartyReference/@href otherwise, buyerPartyReference/@href must be equal to premium/payerPartyReference/@href and sellerPartyReference/@href must be equal to premium/receiverPartyReference/@href"); //$NON-NLS-1$
        this.setName("fx-22");
        this.setSeverity(ValidationSeverityEnum.ERROR);
        this.addDependentPredicateCode("P19"); //$NON-NLS-1$
    }

    public static ValidationRule getInstance() {
        if (instance == null) {
            instance = new Fx22Rule();
        }
        ;
        return instance;
    }

}
