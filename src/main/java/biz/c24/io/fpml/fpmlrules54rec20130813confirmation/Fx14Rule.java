/*
 * Defines the fx-14 XPath rule as a lazily created singleton. It compares observationStartDate
 * with observationEndDate, sets error severity and a documentation annotation, and registers
 * predicate code P19. getInstance builds the rule once and reuses it.
 */
package biz.c24.io.fpml.fpmlrules54rec20130813confirmation;

import biz.c24.io.api.data.Annotation;
import biz.c24.io.api.data.Documentation;
import biz.c24.io.api.data.ValidationRule;
import biz.c24.io.api.data.ValidationSeverityEnum;
import biz.c24.io.api.data.XPathRule;
import biz.c24.io.api.data.XPathStatement;

/**
 * Rule: FX-14
 * 
 * 
 */

public class Fx14Rule extends XPathRule {

    private static ValidationRule instance = null;

    private Fx14Rule() {
        // The statement is written as the violation and is true only when both dates are present
        // and the start compares greater than the end. A comparison against an absent element
        // yields false, so a leg without observationEndDate is never reported, which matches the
        // message's condition.
        this.setStatement(new XPathStatement("observationStartDate > observationEndDate", true, false)); //$NON-NLS-1$
        this
                .setErrorMessage("fx-14 (Mandatory): If observationEndDate exists, then observationStartDate must be before observationEndDate"); //$NON-NLS-1$
        this.setName("fx-14");
        this
                .setAnnotation(new Annotation(
                        new Documentation[] { new Documentation(
                                "for $fxBarrier in //element(*, FxBarrier)[exists(observationStartDate)] [exists(observationEndDate)]\nreturn res:pretty-result(xs:NMTOKEN(\"fx-14\"), $fxBarrier/observationStartDate le $fxBarrier/observationEndDate, $fxBarrier, ())", //$NON-NLS-1$
                                null, "") }, //$NON-NLS-1$ //$NON-NLS-2$
                        null));
        this.setSeverity(ValidationSeverityEnum.ERROR);
        this.addDependentPredicateCode("P19"); //$NON-NLS-1$
    }

    public static ValidationRule getInstance() {
        if (instance == null) {
            instance = new Fx14Rule();
        }
        ;
        return instance;
    }

}
