/*
 * Defines the fx-18 XPath rule as a lazily created singleton. It checks that the payer and
 * receiver party and account references swap roles between exchangedCurrency1 and
 * exchangedCurrency2, and reports failures with error severity. Unlike most sibling rules, it
 * registers no predicate code.
 */
package biz.c24.io.fpml.fpmlrules54rec20130813confirmation;

import biz.c24.io.api.data.ValidationRule;
import biz.c24.io.api.data.ValidationSeverityEnum;
import biz.c24.io.api.data.XPathRule;
import biz.c24.io.api.data.XPathStatement;

/**
 * Rule: FX-18
 * 
 * 
 */

public class Fx18Rule extends XPathRule {

    private static ValidationRule instance = null;

    private Fx18Rule() {
        // Any one of the four inequalities flags the leg. For example, an exchangedCurrency1 payer
        // href of partyA against an exchangedCurrency2 receiver href of partyB makes the first
        // clause true. Where an account reference is absent, != against the empty node-set is
        // false, so only account references present on both sides are compared.
        this
                .setStatement(new XPathStatement(
                        "(exchangedCurrency1/payerPartyReference/@href != exchangedCurrency2/receiverPartyReference/@href) or (exchangedCurrency2/payerPartyReference/@href != exchangedCurrency1/receiverPartyReference/@href) or (exchangedCurrency1/payerAccountReference/@href != exchangedCurrency2/receiverAccountReference/@href) or (exchangedCurrency2/payerAccountReference/@href != exchangedCurrency1/receiverAccountReference/@href)",
                        true, false)); //$NON-NLS-1$
        this
                .setErrorMessage("fx-18 (Mandatory): The payer and receiver of exchangedCurrency1 must have the reverse role in exchangedCurrency2. exchangedCurrency1/payerPartyReference/@href must equal exchangedCurrency2/receiverPartyReference/@href, and exchangedCurrency1/receiverPartyReference/@href must equal exchangedCurrency2/payerPartyReference/@href, and exchangedCurrency1/payerAccountReference/@href must equal exchangedCurrency2/receiverAccountReference/@href, and exchangedCurrency2/payerAccountReference/@href eq exchangedCurrency1/receiverAccountReference/@href"); //$NON-NLS-1$
        this.setName("fx-18");
        this.setSeverity(ValidationSeverityEnum.ERROR);
    }

    public static ValidationRule getInstance() {
        if (instance == null) {
            instance = new Fx18Rule();
        }
        ;
        return instance;
    }

}
