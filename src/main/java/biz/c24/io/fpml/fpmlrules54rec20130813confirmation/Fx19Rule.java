/*
 * Defines the fx-19 XPath rule as a lazily created singleton. It reports an error when both
 * exchanged currencies of a leg carry the same payment currency. The constructor also attaches a
 * documentation annotation and registers predicate codes P19 and P28. getInstance builds the rule
 * once and reuses it.
 */
package biz.c24.io.fpml.fpmlrules54rec20130813confirmation;

import biz.c24.io.api.data.Annotation;
import biz.c24.io.api.data.Documentation;
import biz.c24.io.api.data.ValidationRule;
import biz.c24.io.api.data.ValidationSeverityEnum;
import biz.c24.io.api.data.XPathRule;
import biz.c24.io.api.data.XPathStatement;

/**
 * Rule: FX-19
 * 
 * 
 */

public class Fx19Rule extends XPathRule {

    private static ValidationRule instance = null;

    private Fx19Rule() {
        // Written as the failing case: payment currencies of USD and USD make the statement true
        // and the rule reported, while USD and EUR leave it false. If either currency element is
        // missing, the comparison is false.
        this
                .setStatement(new XPathStatement(
                        "exchangedCurrency1/paymentAmount/currency = exchangedCurrency2/paymentAmount/currency", true, //$NON-NLS-1$
                        false));
        this
                .setErrorMessage("fx-19 (Mandatory): exchangedCurrency1/paymentAmount/currency must not equal exchangedCurrency2/paymentAmount/currency"); //$NON-NLS-1$
        this.setName("fx-19");
        // The annotation carries an XQuery formulation of fx-19 as documentation text.
        this
                .setAnnotation(new Annotation(
                        new Documentation[] { new Documentation(
                                "for $fxLeg in //element(*, FxLeg)[fun:same-currency((exchangedCurrency1/paymentAmount,exchangedCurrency2/paymentAmount))]\nreturn res:pretty-result(xs:NMTOKEN(\"fx-19\"), $fxLeg/exchangedCurrency1/payerPartyReference/@href eq $fxLeg/exchangedCurrency2/receiverPartyReference/@href and $fxLeg/exchangedCurrency1/paymentAmount/currency ne $fxLeg/exchangedCurrency2/paymentAmount/currency, $fxLeg, ())", //$NON-NLS-1$
                                null, "") }, //$NON-NLS-1$ //$NON-NLS-2$
                        null));
        this.setSeverity(ValidationSeverityEnum.ERROR);
        this.addDependentPredicateCode("P19"); //$NON-NLS-1$
        this.addDependentPredicateCode("P28"); //$NON-NLS-1$
    }

    public static ValidationRule getInstance() {
        if (instance == null) {
            instance = new Fx19Rule();
        }
        ;
        return instance;
    }

}
