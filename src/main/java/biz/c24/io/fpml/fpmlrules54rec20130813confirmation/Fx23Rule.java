/*
 * Defines the fx-23 XPath rule as a lazily created singleton. It reports an error when an option
 * leg's put and call amounts share a currency. The constructor also attaches a documentation
 * annotation and registers predicate codes P19 and P24. getInstance builds the rule once and
 * reuses it.
 */
package biz.c24.io.fpml.fpmlrules54rec20130813confirmation;

import biz.c24.io.api.data.Annotation;
import biz.c24.io.api.data.Documentation;
import biz.c24.io.api.data.ValidationRule;
import biz.c24.io.api.data.ValidationSeverityEnum;
import biz.c24.io.api.data.XPathRule;
import biz.c24.io.api.data.XPathStatement;

/**
 * Rule: FX-23
 * 
 * 
 */

public class Fx23Rule extends XPathRule {

    private static ValidationRule instance = null;

    private Fx23Rule() {
        // Written as the failing case: a put currency of EUR against a call currency of EUR makes
        // the statement true, while EUR against USD leaves it false. A missing currency on either
        // side also gives false.
        this.setStatement(new XPathStatement("putCurrencyAmount/currency = callCurrencyAmount/currency", true, false)); //$NON-NLS-1$
        this
                .setErrorMessage("fx-23 (Mandatory): putCurrencyAmount/currency must not equal callCurrencyAmount/currency"); //$NON-NLS-1$
        this.setName("fx-23");
        this
                .setAnnotation(new Annotation(
                        new Documentation[] { new Documentation(
                                "for $fxOptionLeg in //element(*, FxOptionLeg)[fun:same-currency((putCurrencyAmount,callCurrencyAmount))]\nreturn res:pretty-result(xs:NMTOKEN(\"fx-23\"), $fxOptionLeg/putCurrencyAmount/currency ne $fxOptionLeg/callCurrencyAmount/currency, $fxOptionLeg, ())", //$NON-NLS-1$
                                null, "") }, //$NON-NLS-1$ //$NON-NLS-2$
                        null));
        this.setSeverity(ValidationSeverityEnum.ERROR);
        // Predicate codes are added in order, P19 then P24.
        this.addDependentPredicateCode("P19"); //$NON-NLS-1$
        this.addDependentPredicateCode("P24"); //$NON-NLS-1$
    }

    public static ValidationRule getInstance() {
        if (instance == null) {
            instance = new Fx23Rule();
        }
        ;
        return instance;
    }

}
