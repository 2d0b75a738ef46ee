/*
 * Predicate rule marking FX trades: true when the bound element has a direct child fxSingleLeg,
 * fxSwap, fxOption, fxDigitalOption or termDeposit. Only direct children count, so an fxSingleLeg
 * wrapped in strategy counts zero, as FxRulesTest expects.
 */
package biz.c24.io.fpml.fpmlrules54rec20130813confirmation;

import biz.c24.io.api.data.ValidationRule;
import biz.c24.io.api.data.ValidationSeverityEnum;
import biz.c24.io.api.data.XPathRule;
import biz.c24.io.api.data.XPathStatement;

public class P19FXCheckRule extends XPathRule
{
	private static ValidationRule instance = null;

	private P19FXCheckRule()
	{
		setStatement(new XPathStatement("(count(fxSingleLeg) > 0 or count(fxSwap) > 0 or count(fxOption) > 0 or count(fxDigitalOption) > 0 or count(termDeposit) > 0)", true, false ));
		setName("p-19 FX Check");
		setSeverity(ValidationSeverityEnum.ERROR);
		setPredicateCode("P19");
	};

	public static ValidationRule getInstance()
	{
		if ( instance == null )
		{
			instance = new P19FXCheckRule();
		}

		return instance;
	}
}
