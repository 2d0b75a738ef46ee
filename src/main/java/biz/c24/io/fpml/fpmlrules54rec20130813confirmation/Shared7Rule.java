/*
 * Flags an exercise whose earliestExerciseTime is not before its latestExerciseTime via one XPath
 * expression, with an annotation whose XQuery targets BermudaExercise elements. getInstance lazily
 * creates one configured rule and reuses it.
 */
package biz.c24.io.fpml.fpmlrules54rec20130813confirmation;

import biz.c24.io.api.data.Annotation;
import biz.c24.io.api.data.Documentation;
import biz.c24.io.api.data.ValidationRule;
import biz.c24.io.api.data.ValidationSeverityEnum;
import biz.c24.io.api.data.XPathRule;
import biz.c24.io.api.data.XPathStatement;

/**
 * If latestExerciseTime exists, then earliestExerciseTime
 * must be earlier than latestExerciseTime. (shared-7: Mandatory)
 */
public class Shared7Rule
    extends XPathRule
{
    private static ValidationRule instance;

    private Shared7Rule()
    {
        // Same test as shared-6: it is false when latestExerciseTime is missing, and true when the
        // earliest hourMinuteTime is greater than or equal to the latest, so 11:00 against 10:30
        // is flagged. A missing earliestExerciseTime also gives false, since the comparison then
        // involves an empty set.
        setStatement( new XPathStatement( "(latestExerciseTime) and earliestExerciseTime/hourMinuteTime >= latestExerciseTime/hourMinuteTime", true, false ) );
        setErrorMessage( "shared-7 (Mandatory): earliestExerciseTime < latestExerciseTime, if latestExerciseTime exists." );
        setName( "shared-7" );
        setAnnotation(new Annotation(new Documentation[]{ new Documentation( "for $bermudaExercise as element(*, BermudaExercise) in //element(*, BermudaExercise)[exists(latestExerciseTime)] \n" +
        "return res:pretty-result(xs:NMTOKEN(\"shared-7\"), $bermudaExercise/earliestExerciseTime/hourMinuteTime lt $bermudaExercise/latestExerciseTime/hourMinuteTime, $bermudaExercise, ())", null, "" ) }, null ) );
        setSeverity( ValidationSeverityEnum.ERROR );
    }

    public static ValidationRule getInstance()
    {
        if ( instance == null )
        {
            instance = new Shared7Rule();
        }
        return instance;
    }

}
