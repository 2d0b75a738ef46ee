/*
 * Predicate rule that holds when the premium's pricePerOption currency equals its paymentAmount
 * currency, compared as node sets, so a missing currency makes it false. In EquityRulesTest, USD
 * against USD lets eqd-20 report, while EUR against USD leaves no event.
 */
package biz.c24.io.fpml.fpmlrules54rec20130813confirmation;

import biz.c24.io.api.data.ValidationRule;
import biz.c24.io.api.data.ValidationSeverityEnum;
import biz.c24.io.api.data.XPathRule;
import biz.c24.io.api.data.XPathStatement;

public class P17SameCurrencyEqd20AndEqd25Rule extends XPathRule
{
	private static ValidationRule instance = null;

	private P17SameCurrencyEqd20AndEqd25Rule()
	{
		setStatement(new XPathStatement("equityPremium/pricePerOption/currency = equityPremium/paymentAmount/currency", true, false ));
		setName("p-17 Same currency eqd-20 and eqd-25");
		setSeverity(ValidationSeverityEnum.ERROR);
		setPredicateCode("P17");
	};

	public static ValidationRule getInstance()
	{
		if ( instance == null )
		{
			instance = new P17SameCurrencyEqd20AndEqd25Rule();
		}

		return instance;
	}
}
