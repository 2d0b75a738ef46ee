/*
 * Builds a single ERROR-severity rule, code P24, requiring putCurrencyAmount/currency and
 * callCurrencyAmount/currency to carry compatible currencyScheme attributes. getInstance creates
 * it on first use and returns the cached field afterwards.
 */
package biz.c24.io.fpml.fpmlrules54rec20130813confirmation;

import biz.c24.io.api.data.ValidationRule;
import biz.c24.io.api.data.ValidationSeverityEnum;
import biz.c24.io.api.data.XPathRule;
import biz.c24.io.api.data.XPathStatement;

public class P24SameCurrencySchemeFX23Rule extends XPathRule
{
	private static ValidationRule instance = null;

	/**
	 * The fixed URI is added to distinct-values, so a lone scheme that differs from it counts two
	 * values and fails. For example, only put set to another URI fails.
	 */
	private P24SameCurrencySchemeFX23Rule()
	{
		// Equal schemes, both absent, or one absent and the other the default ISO 4217 URI.
		setStatement(new XPathStatement("((putCurrencyAmount/currency/@currencyScheme = callCurrencyAmount/currency/@currencyScheme)) or (not(putCurrencyAmount/currency/@currencyScheme) and not(callCurrencyAmount/currency/@currencyScheme)) or ((count(distinct-values((putCurrencyAmount/currency/@currencyScheme, callCurrencyAmount/currency/@currencyScheme, 'http://www.fpml.org/ext/iso4217-2001-08-15')))) = 1)", true, false ));
		setName("p-24 Same currency scheme FX - 23");
		setSeverity(ValidationSeverityEnum.ERROR);
		setPredicateCode("P24");
	};

	public static ValidationRule getInstance()
	{
		if ( instance == null )
		{
			instance = new P24SameCurrencySchemeFX23Rule();
		}

		return instance;
	}
}
