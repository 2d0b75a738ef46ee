/*
 * Flags an exercise whose earliestExerciseTime is not before its latestExerciseTime, using one
 * XPath expression. The annotation gives an XQuery form aimed at AmericanExercise elements.
 * getInstance lazily builds one configured rule and reuses it.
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
 * must be earlier than latestExerciseTime. (shared-6: Mandatory)
 */
public class Shared6Rule
    extends XPathRule
{
    private static ValidationRule instance;

    private Shared6Rule()
    {
        // The leading (latestExerciseTime) test makes the expression false when that element is
        // absent. When it is present, equal times also match because earliest must be strictly
        // earlier, so earliest 10:00 with latest 10:00 is flagged.
        setStatement( new XPathStatement( "(latestExerciseTime) and earliestExerciseTime/hourMinuteTime >= latestExerciseTime/hourMinuteTime", true, false ) );
        setErrorMessage( "shared-6 (Mandatory): earliestExerciseTime < latestExerciseTime, if latestExerciseTime exists." );
        setName( "shared-6" );
        setAnnotation(new Annotation(new Documentation[]{ new Documentation( "for $americanExercise as element(*, AmericanExercise) in //element(*, AmericanExercise)[exists(latestExerciseTime)] \n" +
        "return res:pretty-result(xs:NMTOKEN(\"shared-6\"), $americanExercise/earliestExerciseTime/hourMinuteTime lt $americanExercise/latestExerciseTime/hourMinuteTime, $americanExercise, ())", null, "" ) }, null ) );
        setSeverity( ValidationSeverityEnum.ERROR );
    }

    public static ValidationRule getInstance()
    {
        if ( instance == null )
        {
            instance = new Shared6Rule();
        }
        return instance;
    }

}
