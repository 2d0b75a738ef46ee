/*
 * Defines eqd-4 as one shared XPathRule, evaluated against a trade, that flags a Bermuda-style
 * equity option whose unadjusted commencement date is before the trade date. The constructor also
 * attaches the dependent predicate code P2. getInstance builds the rule lazily and hands back the
 * same object.
 */
package biz.c24.io.fpml.fpmlrules54rec20130813confirmation;

import biz.c24.io.api.data.Annotation;
import biz.c24.io.api.data.Documentation;
import biz.c24.io.api.data.ValidationRule;
import biz.c24.io.api.data.ValidationSeverityEnum;
import biz.c24.io.api.data.XPathRule;
import biz.c24.io.api.data.XPathStatement;

/**
 * fpml-5-4-recommendation-errata-20130813-confirmation predicate (eqd-4)
 * 
 *          If equityBermudaExercise exists, then commencementDate must be after 
 *          or equal to tradeDate.
 *          
 *          
 */
public class Eqd4Rule extends XPathRule
{
	private static ValidationRule instance;

	private Eqd4Rule()
	{
		// The count guard skips trades without equityBermudaExercise. Otherwise a commencement
		// date earlier than tradeDate makes the statement true. An equal date passes because < is
		// strict, matching "after or equal" in the message.
		setStatement(new XPathStatement("count(equityOption/equityExercise/equityBermudaExercise) >0 and  equityOption/equityExercise/equityBermudaExercise/commencementDate/adjustableDate/unadjustedDate < tradeHeader/tradeDate", true, false));
		setErrorMessage("eqd-4 (Mandatory): If equityOption/equityExercise/equityBermudaExercise exists, then equityOption/equityExercise/equityBermudaExercise/commencementDate/adjustableDate/unadjustedDate must be after or equal to tradeHeader/tradeDate.");
		setName("eqd-4");
		setAnnotation(new Annotation(new Documentation[] { new Documentation("(for $trade in //element(*, Trade)[equityOption/equityExercise/equityBermudaExercise]\nreturn res:pretty-result(xs:NMTOKEN(\"eqd-4\"), $trade/equityOption/equityExercise/equityBermudaExercise/commencementDate/adjustableDate/unadjustedDate ge $trade//tradeHeader/tradeDate, $trade))", null, "") }, null));
		setSeverity(ValidationSeverityEnum.ERROR);
		addDependentPredicateCode("P2");
	}

	public static ValidationRule getInstance()
	{
		if( instance == null )
		{
			instance = new Eqd4Rule();
		}
		return instance;
	}
}
