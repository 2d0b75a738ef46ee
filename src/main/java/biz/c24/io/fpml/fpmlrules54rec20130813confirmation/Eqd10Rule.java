/*
 * Checks that an equity Bermuda exercise lists no exercise date twice. validate casts the object
 * under test to a complex data object and reads its bermudaExerciseDates/date values through the
 * manager's cached XPath. It then compares each date with that date's last position in the list.
 * The first repeat fires one failed-rule event and returns false. The annotation keeps the rule's
 * query form as documentation, while the Java loop does the checking.
 */
package biz.c24.io.fpml.fpmlrules54rec20130813confirmation;

import biz.c24.io.api.ValidationResultEnum;
import biz.c24.io.api.data.Annotation;
import biz.c24.io.api.data.ComplexDataObject;
import biz.c24.io.api.data.DataComponent;
import biz.c24.io.api.data.DefaultValidationRule;
import biz.c24.io.api.data.Documentation;
import biz.c24.io.api.data.IOXPathException;
import biz.c24.io.api.data.ValidationEvent;
import biz.c24.io.api.data.ValidationException;
import biz.c24.io.api.data.ValidationManager;
import biz.c24.io.api.data.ValidationRule;
import biz.c24.io.api.data.ValidationSeverityEnum;
import biz.c24.io.api.data.XPathStatement;

import java.util.List;

import org.apache.log4j.Level;

public class Eqd10Rule extends DefaultValidationRule {
    private Eqd10Rule() {
        setName("eqd-10");
        setAnnotation(new Annotation(new Documentation[]{
                new Documentation("(for $equityBermudaExercise in //element(*, EquityBermudaExercise)\n" +
        "return res:pretty-result(xs:NMTOKEN(\"eqd-10\"), count(distinct-values($equityBermudaExercise/bermudaExerciseDates/date)) eq count($equityBermudaExercise/bermudaExerciseDates/date), $equityBermudaExercise, ()))",
        null,"")
        },null));
        setSeverity(ValidationSeverityEnum.ERROR);
        addDependentPredicateCode("P2");
    }

    private static ValidationRule instance;
    public static ValidationRule getInstance() {
        if(instance == null) {
            instance = new Eqd10Rule();
        }
        return instance;
    }

    /**
     * Returns true when no date repeats, including when the list is empty. Every failure path
     * fires a validation event before it returns false.
     */
    public boolean validate(Object object, DataComponent component, ComplexDataObject context, ValidationManager manager) throws ValidationException {
        // The level check avoids building the debug string when debug logging is off.
        if(manager.getLog().isEnabledFor(Level.DEBUG))
            manager.getLog().debug(getName() + ": " + "Evaluating java rule");

        try {
            // A non-complex object makes this cast throw, and the outer Throwable handler turns
            // that into a failed-rule event.
            ComplexDataObject equityBermudaExercise = (ComplexDataObject) object;

            try {
                List dates = manager.getCachedXPath(new XPathStatement("bermudaExerciseDates/date")).getList(equityBermudaExercise);
                // A date whose last occurrence is not at its own index appears more than once
                for (int i=0;i<dates.size();i++) {
                    // For dates [A, B, A], i = 0 gives lastIndexOf(A) = 2, so the rule fails at
                    // once. Matching relies on each element's equals method.
                    if(dates.lastIndexOf(dates.get(i))!=i) {
                        manager.fireValidationEvent(new ValidationEvent(object, component, context, ValidationResultEnum.FAILED_RULE_ERROR, "eqd-10 (Mandatory):    The dates in bermudaExerciseDates must be unique."));
                        return false;
                    }
                }
                return true;
            } catch (IOXPathException e) {
                manager.fireValidationEvent(new ValidationEvent(object, component, context, ValidationResultEnum.FAILED_RULE_ERROR, e));
                return false;
            }
        } catch (Throwable e) {
            manager.fireValidationEvent(new ValidationEvent(object, component, context, ValidationResultEnum.FAILED_RULE_ERROR, e));
            return false;
        }
    }

}
