/*
 * Defines eqd-3 as one shared XPathRule that flags an element whose latestExerciseTimeType is
 * SpecificTime but which has no latestExerciseTime. The annotation applies this test to
 * EquityAmericanExercise elements. getInstance creates the rule on its first call and returns it
 * afterwards.
 */
package biz.c24.io.fpml.fpmlrules54rec20130813confirmation;

import biz.c24.io.api.data.Annotation;
import biz.c24.io.api.data.Documentation;
import biz.c24.io.api.data.ValidationRule;
import biz.c24.io.api.data.ValidationSeverityEnum;
import biz.c24.io.api.data.XPathRule;
import biz.c24.io.api.data.XPathStatement;

/**
 * fpml-5-4-recommendation-errata-20130813-confirmation predicate (eqd-3)
 * 
 *           If latestExerciseTimeType is equal to SpecificTime 
 *           then latestExerciseTime must be present.
 *           
 *           
 */
public class Eqd3Rule extends XPathRule
{
	private static ValidationRule instance;

	private Eqd3Rule()
	{
		// The statement is true only when both halves hold, which is a breach: type SpecificTime
		// with zero latestExerciseTime children. Any other type, or a time that is present,
		// passes.
		setStatement(new XPathStatement("latestExerciseTimeType = 'SpecificTime' and count(latestExerciseTime) = 0", true, false));
		setErrorMessage("eqd-3 (Mandatory):  If latestExerciseTimeType is equal to SpecificTime  then latestExerciseTime must be present.");
		setName("eqd-3");
		setAnnotation(new Annotation(new Documentation[] { new Documentation("(for $equityAmericanExercise in //element(*, EquityAmericanExercise)[latestExerciseTimeType=\"SpecificTime\"]\nreturn res:pretty-result(xs:NMTOKEN(\"eqd-3\"), exists($equityAmericanExercise/latestExerciseTime), $equityAmericanExercise))", null, "") }, null));
		setSeverity(ValidationSeverityEnum.ERROR);
		addDependentPredicateCode("P2");
	}

	public static ValidationRule getInstance()
	{
		if( instance == null )
		{
			instance = new Eqd3Rule();
		}
		return instance;
	}
}
