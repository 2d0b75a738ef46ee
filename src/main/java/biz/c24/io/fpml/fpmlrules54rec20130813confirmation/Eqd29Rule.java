/*
 * Defines eqd-29 as one shared XPathRule that flags an element where integralMultipleExercise is
 * present and maximumNumberOfOptions is not a positive whole multiple of it. The test has the same
 * shape as the minimum check in eqd-28, with the maximum field in its place. getInstance builds
 * the rule on first use and reuses it.
 */
package biz.c24.io.fpml.fpmlrules54rec20130813confirmation;

import biz.c24.io.api.data.Annotation;
import biz.c24.io.api.data.Documentation;
import biz.c24.io.api.data.ValidationRule;
import biz.c24.io.api.data.ValidationSeverityEnum;
import biz.c24.io.api.data.XPathRule;
import biz.c24.io.api.data.XPathStatement;

/**
 * fpml-5-4-recommendation-errata-20130813-confirmation predicate (eqd-29)
 * 
 *           When integral multiple exercise exists, the maximum number of options (maximumNumberOfOptions)
 *           exercised must be a positive integer multiple of integral multiple exercise (integralMultipleExercise).  
 *           
 *        
 */
public class Eqd29Rule extends XPathRule
{
	private static ValidationRule instance;

	private Eqd29Rule()
	{
		// Without integralMultipleExercise the leading test makes the whole statement false, so
		// nothing is flagged. Otherwise maximum 20 over 4 gives 5 and passes. 18 over 4 gives 4.5,
		// and round(4.5) differs from it. 2 over 4 gives 0.5, which the < 1 branch catches.
		setStatement(new XPathStatement("integralMultipleExercise and ((maximumNumberOfOptions div integralMultipleExercise < 1)  or round(maximumNumberOfOptions div integralMultipleExercise) != maximumNumberOfOptions div integralMultipleExercise)", true, false));
		setErrorMessage("eqd-29 (Mandatory) : When integral multiple exercise exists, the maximum number of options (maximumNumberOfOptions) exercised must be a positive integer multiple of integral multiple exercise (integralMultipleExercise). ");
		setName("eqd-29");
		setAnnotation(new Annotation(new Documentation[] { new Documentation("(for $equityMultipleExercise in //element(*, EquityMultipleExercise)[integralMultipleExercise]\nreturn res:pretty-result(xs:NMTOKEN(\"eqd-29\"), $equityMultipleExercise/maximumNumberOfOptions mod $equityMultipleExercise/integralMultipleExercise eq 0, $equityMultipleExercise))", null, "") }, null));
		setSeverity(ValidationSeverityEnum.ERROR);
	}

	public static ValidationRule getInstance()
	{
		if( instance == null )
		{
			instance = new Eqd29Rule();
		}
		return instance;
	}
}
