/*
 * Defines eqd-8 as one shared XPathRule that flags a Bermuda exercise in which an exercise date is
 * on or before the unadjusted commencement date. The constructor also adds the dependent predicate
 * code P2. getInstance creates the rule on first use and returns the same object afterwards.
 */
package biz.c24.io.fpml.fpmlrules54rec20130813confirmation;

import biz.c24.io.api.data.Annotation;
import biz.c24.io.api.data.Documentation;
import biz.c24.io.api.data.ValidationRule;
import biz.c24.io.api.data.ValidationSeverityEnum;
import biz.c24.io.api.data.XPathRule;
import biz.c24.io.api.data.XPathStatement;

/**
 * fpml-5-4-recommendation-errata-20130813-confirmation predicate (eqd-8)
 * 
 * All dates in bermudaExerciseDates must be greater than
 * commencementDate/adjustableDate/unadjustedDate.
 * 
 * 
 */
public class Eqd8Rule extends XPathRule {
	private static ValidationRule instance;

	private Eqd8Rule() {
		// XPath compares node-sets existentially, so one offending date is enough. With
		// commencement on day 10 and exercise dates on days 12 and 9, the day-9 entry makes the
		// statement true. With no bermudaExerciseDates the comparison is false and nothing is
		// flagged.
		setStatement(new XPathStatement("bermudaExerciseDates/date <= commencementDate/adjustableDate/unadjustedDate", true, false));
		setErrorMessage("eqd-8 (Mandatory):  All dates in bermudaExerciseDates must be greater than commencementDate/adjustableDate/unadjustedDate.");
		setName("eqd-8");
		setAnnotation(new Annotation(new Documentation[] { new Documentation("(for $equityBermudaExercise in //element(*, EquityBermudaExercise)\nreturn res:pretty-result(xs:NMTOKEN(\"eqd-8\"), every $date in $equityBermudaExercise/bermudaExerciseDates/date satisfies ($date gt $equityBermudaExercise/commencementDate/adjustableDate/unadjustedDate), $equityBermudaExercise, ()))", null, "") }, null));
		setSeverity(ValidationSeverityEnum.ERROR);
		addDependentPredicateCode("P2");
	}

	public static ValidationRule getInstance()
	{
		if( instance == null )
		{
			instance = new Eqd8Rule();
		}
		return instance;
	}
}
