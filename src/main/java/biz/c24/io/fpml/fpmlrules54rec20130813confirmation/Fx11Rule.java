/*
 * Defines the fx-11 XPath rule as a lazily created singleton. The constructor sets the statement,
 * error message, name, documentation annotation and error severity, and registers predicate code
 * P19. getInstance returns that one configured object on every call after the first.
 */
package biz.c24.io.fpml.fpmlrules54rec20130813confirmation;

import biz.c24.io.api.data.Annotation;
import biz.c24.io.api.data.Documentation;
import biz.c24.io.api.data.ValidationRule;
import biz.c24.io.api.data.ValidationSeverityEnum;
import biz.c24.io.api.data.XPathRule;
import biz.c24.io.api.data.XPathStatement;

/**
 * Rule: FX-11
 * 
 * 
 */

public class Fx11Rule extends XPathRule {

    private static ValidationRule instance = null;

    private Fx11Rule() {
        // The statement is written as the failing case and is true when dates repeat: dates
        // 2013-01-01, 2013-01-01 and 2013-02-01 give 2 distinct values against 3 in total. A
        // leading // searches from the document root, so the dates are compared across the whole
        // document.
        this
                .setStatement(new XPathStatement(
                        "count(distinct-values(//rateObservation/date)) != count(//rateObservation/date)", true, false)); //$NON-NLS-1$
        this.setErrorMessage("fx-11 (Mandatory): The value of each rateObservation/date must be unique"); //$NON-NLS-1$
        this.setName("fx-11");
        this
                .setAnnotation(new Annotation(
                        new Documentation[] { new Documentation(
                                "for $fxAverageRateOption in //element(*, FxAverageRateOption)\nreturn res:pretty-result(xs:NMTOKEN(\"fx-11\"), count(distinct-values($fxAverageRateOption/observedRates/observationDate)) eq count($fxAverageRateOption/observedRates/observationDate), $fxAverageRateOption, ())", //$NON-NLS-1$
                                null, "") }, //$NON-NLS-1$ //$NON-NLS-2$
                        null));
        this.setSeverity(ValidationSeverityEnum.ERROR);
        this.addDependentPredicateCode("P19"); //$NON-NLS-1$
    }

    public static ValidationRule getInstance() {
        if (instance == null) {
            instance = new Fx11Rule();
        }
        ;
        return instance;
    }

}
