/*
 * Defines ird-39 as an XPath rule on early termination events, ordering adjustedExerciseDate
 * against adjustedEarlyTerminationDate; the private constructor configures it and getInstance
 * returns one shared instance.
 */
package biz.c24.io.fpml.fpmlrules54rec20130813confirmation;

import biz.c24.io.api.data.Annotation;
import biz.c24.io.api.data.Documentation;
import biz.c24.io.api.data.ValidationRule;
import biz.c24.io.api.data.ValidationSeverityEnum;
import biz.c24.io.api.data.XPathRule;
import biz.c24.io.api.data.XPathStatement;

public class Ird39Rule
    extends XPathRule
{
    private static ValidationRule instance;

    private Ird39Rule()
    {
        super();
        // True only when the exercise date is strictly after the early termination date; the same
        // date on both sides gives false, matching the allowed case of the documentation's le
        // comparison.
        setStatement(new XPathStatement("adjustedExerciseDate > adjustedEarlyTerminationDate", true, false));
        setErrorMessage("ird-39 (Mandatory): adjustedExerciseDate <= adjustedEarlyTerminationDate");
        setName("ird-39");
        setAnnotation(new Annotation(new Documentation[]{
            new Documentation("for $earlyTerminationEvent as element(*, EarlyTerminationEvent) in //element(*, EarlyTerminationEvent)\nreturn res:pretty-result(xs:NMTOKEN(\"ird-39\"), $earlyTerminationEvent/adjustedExerciseDate le $earlyTerminationEvent/adjustedEarlyTerminationDate, $earlyTerminationEvent, ())", null, ""),

        }, null));
        setSeverity(ValidationSeverityEnum.ERROR);
        addDependentPredicateCode("P5");
    }

    public static ValidationRule getInstance()
    {
        if(instance == null)
        {
            instance = new Ird39Rule();
        }
        return instance;
    }
}
