/*
 * Builds a single ERROR-severity rule, code P27, requiring putCurrencyAmount/currency and
 * callCurrencyAmount/currency to agree on currencyScheme. Its statement is identical to the one in
 * P24.
 */
package biz.c24.io.fpml.fpmlrules54rec20130813confirmation;

import biz.c24.io.api.data.ValidationRule;
import biz.c24.io.api.data.ValidationSeverityEnum;
import biz.c24.io.api.data.XPathRule;
import biz.c24.io.api.data.XPathStatement;

public class P27SameCurrencySchemeFX43Rule extends XPathRule
{
	private static ValidationRule instance = null;

	private P27SameCurrencySchemeFX43Rule()
	{
		// Passes on equal schemes, when both are absent, or when the only present scheme is the
		// default URI, which leaves distinct-values with one item.
		setStatement(new XPathStatement("((putCurrencyAmount/currency/@currencyScheme = callCurrencyAmount/currency/@currencyScheme)) or (not(putCurrencyAmount/currency/@currencyScheme) and not(callCurrencyAmount/currency/@currencyScheme)) or ((count(distinct-values((putCurrencyAmount/currency/@currencyScheme, callCurrencyAmount/currency/@currencyScheme, 'http://www.fpml.org/ext/iso4217-2001-08-15')))) = 1)", true, false ));
		setName("p-27 Same currency scheme FX - 43");
		setSeverity(ValidationSeverityEnum.ERROR);
		setPredicateCode("P27");
	};

	public static ValidationRule getInstance()
	{
		if ( instance == null )
		{
			instance = new P27SameCurrencySchemeFX43Rule();
		}

		return instance;
	}
}
