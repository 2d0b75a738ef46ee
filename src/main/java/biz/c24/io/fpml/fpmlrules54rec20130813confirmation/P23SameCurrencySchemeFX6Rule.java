/*
 * Builds a single ERROR-severity rule, code P23, requiring matching currencyScheme attributes on
 * currency2SideRate/currency and quotedCurrencyPair/currency2.
 */
package biz.c24.io.fpml.fpmlrules54rec20130813confirmation;

import biz.c24.io.api.data.ValidationRule;
import biz.c24.io.api.data.ValidationSeverityEnum;
import biz.c24.io.api.data.XPathRule;
import biz.c24.io.api.data.XPathStatement;

public class P23SameCurrencySchemeFX6Rule extends XPathRule
{
	private static ValidationRule instance = null;

	private P23SameCurrencySchemeFX6Rule()
	{
		// The = comparison is false when either side is empty, so the second clause covers the
		// case where both are absent. The distinct-values clause covers one missing scheme: if
		// only currency2SideRate is set to the default URI, it counts one value and passes.
		setStatement(new XPathStatement("((sideRates/currency2SideRate/currency/@currencyScheme = quotedCurrencyPair/currency2/@currencyScheme)) or (not(sideRates/currency2SideRate/currency/@currencyScheme) and not(quotedCurrencyPair/currency2/@currencyScheme)) or ((count(distinct-values((sideRates/currency2SideRate/currency/@currencyScheme, quotedCurrencyPair/currency2/@currencyScheme, 'http://www.fpml.org/ext/iso4217-2001-08-15')))) = 1)", true, false ));
		setName("p-23 Same currency scheme FX - 6");
		setSeverity(ValidationSeverityEnum.ERROR);
		setPredicateCode("P23");
	};

	public static ValidationRule getInstance()
	{
		if ( instance == null )
		{
			instance = new P23SameCurrencySchemeFX6Rule();
		}

		return instance;
	}
}
