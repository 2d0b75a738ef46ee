/*
 * Predicate rule comparing currencies. The XPath equality is true when some notional/currency
 * string equals some equityPremium/paymentAmount/currency string, and false when either path finds
 * no node. One instance is built lazily and shared.
 */
package biz.c24.io.fpml.fpmlrules54rec20130813confirmation;

import biz.c24.io.api.data.ValidationRule;
import biz.c24.io.api.data.ValidationSeverityEnum;
import biz.c24.io.api.data.XPathRule;
import biz.c24.io.api.data.XPathStatement;

public class P15SameCurrencyEqd19Rule extends XPathRule
{
	private static ValidationRule instance = null;

	private P15SameCurrencyEqd19Rule()
	{
		setStatement(new XPathStatement("notional/currency = equityPremium/paymentAmount/currency", true, false ));
		setName("p-15 Same currency eqd-19");
		setSeverity(ValidationSeverityEnum.ERROR);
		setPredicateCode("P15");
	};

	public static ValidationRule getInstance()
	{
		if ( instance == null )
		{
			instance = new P15SameCurrencyEqd19Rule();
		}

		return instance;
	}
}
