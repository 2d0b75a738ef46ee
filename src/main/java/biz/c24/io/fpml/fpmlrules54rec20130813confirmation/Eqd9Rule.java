/*
 * Defines eqd-9 as one shared XPathRule that flags a Bermuda exercise in which an exercise date
 * falls after the unadjusted expiration date. The constructor also adds the dependent predicate
 * code P2. getInstance creates the rule on first use and reuses it afterwards.
 */
package biz.c24.io.fpml.fpmlrules54rec20130813confirmation;

import biz.c24.io.api.data.Annotation;
import biz.c24.io.api.data.Documentation;
import biz.c24.io.api.data.ValidationRule;
import biz.c24.io.api.data.ValidationSeverityEnum;
import biz.c24.io.api.data.XPathRule;
import biz.c24.io.api.data.XPathStatement;

/**
 * fpml-5-4-recommendation-errata-20130813-confirmation predicate (eqd-9)
 * 
 *          All dates in bermudaExerciseDates/date must 
 *          be less than or equal to expirationDate/adjustableDate/unadjustedDate. 
 *          
 */
public class Eqd9Rule extends XPathRule
{
	private static ValidationRule instance;

	private Eqd9Rule()
	{
		// The > comparison is true if any date exceeds the expiration. With expiration on day 20
		// and dates on days 15 and 21, the rule fails on day 21. A date equal to the expiration
		// passes, as the le test in the annotation requires.
		setStatement(new XPathStatement("bermudaExerciseDates/date > expirationDate/adjustableDate/unadjustedDate", true, false));
		setErrorMessage("eqd-9 (Mandatory):  All dates in bermudaExerciseDates/date must be less than or equal to expirationDate/adjustableDate/unadjustedDate. ");
		setName("eqd-9");
		setAnnotation(new Annotation(new Documentation[] { new Documentation("(for $equityBermudaExercise in //element(*, EquityBermudaExercise)\nreturn res:pretty-result(xs:NMTOKEN(\"eqd-9\"), every $date in $equityBermudaExercise/bermudaExerciseDates/date satisfies $date le $equityBermudaExercise/expirationDate/adjustableDate/unadjustedDate, $equityBermudaExercise, ()))", null, "") }, null));
		setSeverity(ValidationSeverityEnum.ERROR);
		addDependentPredicateCode("P2");
	}

	public static ValidationRule getInstance()
	{
		if( instance == null )
		{
			instance = new Eqd9Rule();
		}
		return instance;
	}
}
