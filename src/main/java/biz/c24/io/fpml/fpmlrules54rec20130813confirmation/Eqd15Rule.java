/*
 * Requires an element that holds both a valuation adjustable date and a European exercise to have
 * a valuation date equal to the exercise expiration date. It is a singleton XPath rule at error
 * severity.
 */
package biz.c24.io.fpml.fpmlrules54rec20130813confirmation;

import biz.c24.io.api.data.Annotation;
import biz.c24.io.api.data.Documentation;
import biz.c24.io.api.data.ValidationRule;
import biz.c24.io.api.data.ValidationSeverityEnum;
import biz.c24.io.api.data.XPathRule;
import biz.c24.io.api.data.XPathStatement;

public class Eqd15Rule extends XPathRule {
    private Eqd15Rule() {
        // Both count guards must hold before the dates are compared, so an element lacking either
        // child passes. Both paths are read from the element under test. The expression is true
        // when the two unadjusted dates differ, so equal dates give false.
        setStatement(new XPathStatement("count(equityValuation/valuationDate/adjustableDate) > 0 and count(equityEuropeanExercise) > 0 and equityValuation/valuationDate/adjustableDate/unadjustedDate != equityEuropeanExercise/expirationDate/adjustableDate/unadjustedDate",true, false));
        setErrorMessage("eqd-15 (Mandatory): If equityValuation/valuationDate/adjustableDate exists, and if equityEuropeanExercise exists, then equityValuation/valuationDate/adjustableDate/unadjustedDate must be equal to equityEuropeanExercise/expirationDate/adjustableDate/unadjustedDate. .");
        setName("eqd-15");
        setAnnotation(new Annotation(new Documentation[]{
                new Documentation("(for $equityExercise in //element(*, EquityExerciseValuationSettlement)[equityValuation/valuationDate/adjustableDate][equityEuropeanExercise]\n" +
        "return res:pretty-result(xs:NMTOKEN(\"eqd-15\"), $equityExercise/equityValuation/valuationDate/adjustableDate/unadjustedDate eq $equityExercise/equityEuropeanExercise/expirationDate/adjustableDate/unadjustedDate, $equityExercise))",
        null,"")
        },null));
        setSeverity(ValidationSeverityEnum.ERROR);
        addDependentPredicateCode("P2");
    }

    private static ValidationRule instance;
    /**
     * The rule is built on the first call and reused afterwards.
     */
    public static ValidationRule getInstance() {
        if(instance == null) {
            instance = new Eqd15Rule();
        }
        return instance;
    }
}
