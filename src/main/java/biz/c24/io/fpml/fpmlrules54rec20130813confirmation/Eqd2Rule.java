/*
 * Defines eqd-2 as one shared XPathRule, evaluated against a trade, that flags an American-style
 * equity option whose unadjusted expiration date falls before the trade date. The constructor
 * fixes the statement, message, name, annotation, ERROR severity and the dependent predicate code
 * P2. getInstance creates the rule lazily and returns the same object on every later call.
 */
package biz.c24.io.fpml.fpmlrules54rec20130813confirmation;

import biz.c24.io.api.data.Annotation;
import biz.c24.io.api.data.Documentation;
import biz.c24.io.api.data.ValidationRule;
import biz.c24.io.api.data.ValidationSeverityEnum;
import biz.c24.io.api.data.XPathRule;
import biz.c24.io.api.data.XPathStatement;

/**
 * fpml-5-4-recommendation-errata-20130813-confirmation predicate (eqd-2)
 * 
 *          If equityAmericanExercise exists, then expirationDate must be after or equal to tradeDate.
 *          
 *          
 */
public class Eqd2Rule extends XPathRule
{
	private static ValidationRule instance;

	private Eqd2Rule()
	{
		// The count guard keeps trades without equityAmericanExercise from being flagged. When
		// that element is present, an expiration earlier than tradeDate makes the statement true.
		// An equal date does not, because < is strict, which matches the ge test in the
		// annotation.
		setStatement(new XPathStatement("count(equityOption/equityExercise/equityAmericanExercise) > 0 and  equityOption/equityExercise/equityAmericanExercise/expirationDate/adjustableDate/unadjustedDate < tradeHeader/tradeDate", true, false));
		setErrorMessage("eqd-2 (Mandatory): If equityOption/equityExercise/equityAmericanExercise exists, then equityOption/equityExercise/equityAmericanExercise/expirationDate/adjustableDate/unadjustedDate must be after or equal to tradeHeader/tradeDate.");
		setName("eqd-2");
		setAnnotation(new Annotation(new Documentation[] { new Documentation("(for $trade in //element(*, Trade)[equityOption/equityExercise/equityAmericanExercise]\nreturn res:pretty-result(xs:NMTOKEN(\"eqd-2\"), $trade/equityOption/equityExercise/equityAmericanExercise/expirationDate/adjustableDate/unadjustedDate ge $trade/tradeHeader/tradeDate, $trade))", null, "") }, null));
		setSeverity(ValidationSeverityEnum.ERROR);
		addDependentPredicateCode("P2");
	}

	public static ValidationRule getInstance()
	{
		if( instance == null )
		{
			instance = new Eqd2Rule();
		}
		return instance;
	}
}
