/*
 * Defines the fx-20 XPath rule as a lazily created singleton. It reports an error when a leg's two
 * currency value dates are equal. The constructor also attaches a documentation annotation and
 * registers predicate code P19. getInstance builds the rule once and reuses it.
 */
package biz.c24.io.fpml.fpmlrules54rec20130813confirmation;

import biz.c24.io.api.data.Annotation;
import biz.c24.io.api.data.Documentation;
import biz.c24.io.api.data.ValidationRule;
import biz.c24.io.api.data.ValidationSeverityEnum;
import biz.c24.io.api.data.XPathRule;
import biz.c24.io.api.data.XPathStatement;

/**
 * Rule: FX-20
 * 
 * 
 */

public class Fx20Rule extends XPathRule {

    private static ValidationRule instance = null;

    private Fx20Rule() {
        // The statement is true, and so the rule fails, when both value dates are present and
        // equal. If either currency1ValueDate or currency2ValueDate is absent, the comparison
        // against the empty node-set is false and nothing is reported.
        this.setStatement(new XPathStatement("currency1ValueDate = currency2ValueDate", true, false)); //$NON-NLS-1$
        this
                .setErrorMessage("fx-20 (Mandatory): Currency 1 Value Date must not be the same as Currency 2 Value Date"); //$NON-NLS-1$
        this.setName("fx-20");
        this
                .setAnnotation(new Annotation(
                        new Documentation[] { new Documentation(
                                "for $fxLeg in //element(*, FxLeg)[exists(currency1ValueDate)]\nreturn res:pretty-result(xs:NMTOKEN(\"fx-20\"), $fxLeg/exchangedCurrency1/payerPartyReference/@href eq $fxLeg/exchangedCurrency2/receiverPartyReference/@href and $fxLeg/currency1ValueDate ne $fxLeg/currency2ValueDate, $fxLeg, ())", //$NON-NLS-1$
                                null, "") }, //$NON-NLS-1$ //$NON-NLS-2$
                        null));
        this.setSeverity(ValidationSeverityEnum.ERROR);
        this.addDependentPredicateCode("P19"); //$NON-NLS-1$
    }

    public static ValidationRule getInstance() {
        if (instance == null) {
            instance = new Fx20Rule();
        }
        ;
        return instance;
    }

}
