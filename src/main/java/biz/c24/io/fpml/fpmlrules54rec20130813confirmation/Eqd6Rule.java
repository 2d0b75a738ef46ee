/*
 * Defines eqd-6 as one shared XPathRule with the same test as eqd-3, which its annotation applies
 * to EquityBermudaExercise elements: latestExerciseTimeType SpecificTime with no
 * latestExerciseTime is an error. getInstance creates the rule once and reuses it.
 */
package biz.c24.io.fpml.fpmlrules54rec20130813confirmation;

import biz.c24.io.api.data.Annotation;
import biz.c24.io.api.data.Documentation;
import biz.c24.io.api.data.ValidationRule;
import biz.c24.io.api.data.ValidationSeverityEnum;
import biz.c24.io.api.data.XPathRule;
import biz.c24.io.api.data.XPathStatement;

/**
 * fpml-5-4-recommendation-errata-20130813-confirmation predicate (eqd-6)
 * 
 *           If latestExerciseTimeType is equal to SpecificTime 
 *           then latestExerciseTime must be present.
 *           
 *       
 */
public class Eqd6Rule extends XPathRule
{
	private static ValidationRule instance;

	private Eqd6Rule()
	{
		// The statement describes the failing case. A missing latestExerciseTimeType makes the
		// equality false, so such an element is not flagged by this rule.
		setStatement(new XPathStatement("latestExerciseTimeType = 'SpecificTime' and count(latestExerciseTime) = 0", true, false));
		setErrorMessage("eqd-6 (Mandatory):  If latestExerciseTimeType is equal to SpecificTime  then latestExerciseTime must be present.");
		setName("eqd-6");
		setAnnotation(new Annotation(new Documentation[] { new Documentation("(for $equityBermudaExercise in //element(*, EquityBermudaExercise)[latestExerciseTimeType=\"SpecificTime\"]\nreturn res:pretty-result(xs:NMTOKEN(\"eqd-6\"), exists($equityBermudaExercise/latestExerciseTime), $equityBermudaExercise))", null, "") }, null));
		setSeverity(ValidationSeverityEnum.ERROR);
		addDependentPredicateCode("P2");
	}

	public static ValidationRule getInstance()
	{
		if( instance == null )
		{
			instance = new Eqd6Rule();
		}
		return instance;
	}
}
