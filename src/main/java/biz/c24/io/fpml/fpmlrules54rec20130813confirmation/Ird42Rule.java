/*
 * Defines ird-42 as an XPath rule on extension events, requiring adjustedExerciseDate to be
 * strictly before adjustedExtendedTerminationDate; getInstance lazily creates and shares one
 * configured instance.
 */
package biz.c24.io.fpml.fpmlrules54rec20130813confirmation;

import biz.c24.io.api.data.Annotation;
import biz.c24.io.api.data.Documentation;
import biz.c24.io.api.data.ValidationRule;
import biz.c24.io.api.data.ValidationSeverityEnum;
import biz.c24.io.api.data.XPathRule;
import biz.c24.io.api.data.XPathStatement;

public class Ird42Rule
    extends XPathRule
{
    private static ValidationRule instance;

    private Ird42Rule()
    {
        super();
        // Uses >= rather than >, so an exercise date equal to the extended termination date is
        // reported, matching the strict lt in the documentation.
        setStatement(new XPathStatement("adjustedExerciseDate >= adjustedExtendedTerminationDate", true, false));
        setErrorMessage("ird-42 (Mandatry): adjustedExerciseDate < adjustedExtendedTerminationDate");
        setName("ird-42");
        setAnnotation(new Annotation(new Documentation[]{
            new Documentation("for $extensionEvent as element(*, ExtensionEvent) in //element(*, ExtensionEvent)\nreturn res:pretty-result(xs:NMTOKEN(\"ird-42\"), $extensionEvent/adjustedExerciseDate lt $extensionEvent/adjustedExtendedTerminationDate, $extensionEvent, ())", null, ""),

        }, null));
        setSeverity(ValidationSeverityEnum.ERROR);
        addDependentPredicateCode("P5");
    }

    public static ValidationRule getInstance()
    {
        if(instance == null)
        {
            instance = new Ird42Rule();
        }
        return instance;
    }
}
