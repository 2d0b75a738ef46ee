/*
 * Defines the fx-26 XPath rule as a lazily created singleton. It compares the near-leg and far-leg
 * value dates of a swap, reports failures with error severity, and registers predicate code P19.
 * getInstance builds the rule once and reuses it.
 */
package biz.c24.io.fpml.fpmlrules54rec20130813confirmation;

import biz.c24.io.api.data.Annotation;
import biz.c24.io.api.data.Documentation;
import biz.c24.io.api.data.ValidationRule;
import biz.c24.io.api.data.ValidationSeverityEnum;
import biz.c24.io.api.data.XPathRule;
import biz.c24.io.api.data.XPathStatement;

/**
 * Rule: FX-26
 * 
 * 
 */

public class Fx26Rule extends XPathRule {

    private static ValidationRule instance = null;

    private Fx26Rule() {
        // The rule fails when the near leg's value date is not before the far leg's.
        this.setStatement(new XPathStatement("nearLeg/valueDate >= farLeg/valueDate", true, false)); //$NON-NLS-1$
        // The doubled backslash in the Java literal puts a single backslash into the message text.
        // Because the statement uses >=, equal value dates are reported too. If either valueDate
        // is absent, the comparison is false.
        this.setErrorMessage("fx-26 (Mandatory): The value of nearLeg\\valueDate must be before farLeg\\valueDate."); //$NON-NLS-1$
        this.setName("fx-26");
        this
                .setAnnotation(new Annotation(
                        new Documentation[] { new Documentation(
                                "for $fxSwap in //element(*, FxSwap)[count(fxSingleLeg) eq 2]\nreturn res:pretty-result(xs:NMTOKEN(\"fx-26\"), $fxSwap/fxSingleLeg[1]/valueDate ne $fxSwap/fxSingleLeg[2]/valueDate, $fxSwap, ())", //$NON-NLS-1$
                                null, "") }, //$NON-NLS-1$ //$NON-NLS-2$
                        null));
        this.setSeverity(ValidationSeverityEnum.ERROR);
        this.addDependentPredicateCode("P19"); //$NON-NLS-1$
    }

    public static ValidationRule getInstance() {
        if (instance == null) {
            instance = new Fx26Rule();
        }
        ;
        return instance;
    }

}
