/*
 * Defines eqd-28 as one shared XPathRule that flags an element where integralMultipleExercise is
 * present but minimumNumberOfOptions is not a positive whole multiple of it. The private
 * constructor does all configuration. getInstance creates the object on its first call and returns
 * it on every later call.
 */
package biz.c24.io.fpml.fpmlrules54rec20130813confirmation;

import biz.c24.io.api.data.Annotation;
import biz.c24.io.api.data.Documentation;
import biz.c24.io.api.data.ValidationRule;
import biz.c24.io.api.data.ValidationSeverityEnum;
import biz.c24.io.api.data.XPathRule;
import biz.c24.io.api.data.XPathStatement;

/**
 * fpml-5-4-recommendation-errata-20130813-confirmation predicate (eqd-28)
 * 
 *           When integral multiple exercise exists, 
 *          the minimum number of options (minimumNumberOfOptions) exercised
 *         must be a positive integer multiple of integral multiple exercise (integralMultipleExercise). 
 *           
 *        
 */
public class Eqd28Rule extends XPathRule
{
	private static ValidationRule instance;

	private Eqd28Rule()
	{
		// The leading integralMultipleExercise test makes the statement false when that element is
		// absent. Otherwise the ratio fails if it is under 1 or not whole. Minimum 10 over 5 gives
		// 2 and passes. 7 over 5 gives 1.4, which round turns into 1, so it fails. 3 over 5 gives
		// 0.6 and fails the < 1 test.
		setStatement(new XPathStatement("integralMultipleExercise and ((minimumNumberOfOptions div integralMultipleExercise < 1)  or round(minimumNumberOfOptions div integralMultipleExercise) != minimumNumberOfOptions div integralMultipleExercise)", true, false));
		setErrorMessage("eqd-28 (Mandatory) : When integral multiple exercise exists, the minimum number of options (minimumNumberOfOptions) exercised must be a positive integer multiple of integral multiple exercise (integralMultipleExercise) ");
		setName("eqd-28");
		setAnnotation(new Annotation(new Documentation[] { new Documentation("(for $equityMultipleExercise in //element(*, EquityMultipleExercise)[integralMultipleExercise]\nreturn res:pretty-result(xs:NMTOKEN(\"eqd-28\"), $equityMultipleExercise/minimumNumberOfOptions mod $equityMultipleExercise/integralMultipleExercise eq 0, $equityMultipleExercise))", null, "") }, null));
		setSeverity(ValidationSeverityEnum.ERROR);
	}

	public static ValidationRule getInstance()
	{
		if( instance == null )
		{
			instance = new Eqd28Rule();
		}
		return instance;
	}
}
