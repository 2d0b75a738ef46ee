/*
 * Stops an American equity multiple exercise from allowing more options than the trade holds. It
 * is a singleton XPath rule at error severity, with no annotation and no predicate codes.
 */
package biz.c24.io.fpml.fpmlrules54rec20130813confirmation;

import biz.c24.io.api.data.ValidationRule;
import biz.c24.io.api.data.ValidationSeverityEnum;
import biz.c24.io.api.data.XPathRule;
import biz.c24.io.api.data.XPathStatement;

public class Eqd26Rule extends XPathRule {
    private Eqd26Rule() {
        // numberOfOptions must exist and exceed zero, and the maximum must exist, before the two
        // are compared. With 100 options, a maximum of 150 gives true and a maximum of 100 gives
        // false.
        setStatement(new XPathStatement("((numberOfOptions and numberOfOptions > 0) and equityExercise/equityAmericanExercise/equityMultipleExercise/maximumNumberOfOptions) and (equityExercise/equityAmericanExercise/equityMultipleExercise/maximumNumberOfOptions > numberOfOptions)",true, false));
        setErrorMessage("eqd-26 (Mandatory) : You cannot exercise more than the number of options you have. If numberOfOptions exists, and if equityExercise/equityAmericanExercise/equityMultipleExercise/maximumNumberOfOptions exists, then equityExercise/equityAmericanExercise/equityMultipleExercise/maximumNumberOfOptions must be less than or equal to numberOfOptions.");
        setName("eqd-26");
        setSeverity(ValidationSeverityEnum.ERROR);
    }

    private static ValidationRule instance;
    public static ValidationRule getInstance() {
        if(instance == null) {
            instance = new Eqd26Rule();
        }
        return instance;
    }
}
