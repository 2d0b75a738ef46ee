/*
 * Defines the eqd-27 check as one lazily created XPathRule that flags an element whose
 * minimumNumberOfOptions is greater than its maximumNumberOfOptions. The private constructor sets
 * the statement, message, name, annotation and ERROR severity once. getInstance hands out that
 * single shared object.
 */
package biz.c24.io.fpml.fpmlrules54rec20130813confirmation;

import biz.c24.io.api.data.Annotation;
import biz.c24.io.api.data.Documentation;
import biz.c24.io.api.data.ValidationRule;
import biz.c24.io.api.data.ValidationSeverityEnum;
import biz.c24.io.api.data.XPathRule;
import biz.c24.io.api.data.XPathStatement;

/**
 * fpml-5-4-recommendation-errata-20130813-confirmation predicate (eqd-27)
 * 
 *           Maximum number of options to exercise must be greater than 
 *           or equal to minimum number of options to exercise.
 *           
 *        
 */
public class Eqd27Rule extends XPathRule
{
	private static ValidationRule instance;

	private Eqd27Rule()
	{
		// The statement is written as the failing case, the reverse of the le test in the
		// annotation. With minimum 5 and maximum 3 it is true and the rule is broken. With 3 and
		// 5, or 4 and 4, it is false.
		setStatement(new XPathStatement("minimumNumberOfOptions > maximumNumberOfOptions", true, false));
		setErrorMessage("eqd-27 (Mandatory) : Maximum number of options to exercise must be greater than or equal to minimum number of options to exercise.");
		setName("eqd-27");
		setAnnotation(new Annotation(new Documentation[] { new Documentation("(for $equityMultipleExercise in //element(*, EquityMultipleExercise)\nreturn res:pretty-result(xs:NMTOKEN(\"eqd-27\"), $equityMultipleExercise/minimumNumberOfOptions le $equityMultipleExercise/maximumNumberOfOptions, $equityMultipleExercise, ()))", null, "") }, null));
		setSeverity(ValidationSeverityEnum.ERROR);
	}

	public static ValidationRule getInstance()
	{
		if( instance == null )
		{
			instance = new Eqd27Rule();
		}
		return instance;
	}
}
