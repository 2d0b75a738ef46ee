/*
 * Builds a single ERROR-severity rule, code P22, requiring matching currencyScheme attributes on
 * currency1SideRate/currency and quotedCurrencyPair/currency1.
 */
package biz.c24.io.fpml.fpmlrules54rec20130813confirmation;

import biz.c24.io.api.data.ValidationRule;
import biz.c24.io.api.data.ValidationSeverityEnum;
import biz.c24.io.api.data.XPathRule;
import biz.c24.io.api.data.XPathStatement;

public class P22SameCurrencySchemeFX5Rule extends XPathRule
{
	private static ValidationRule instance = null;

	private P22SameCurrencySchemeFX5Rule()
	{
		// Passes when the schemes are equal, when both are absent, or when every present scheme
		// equals the fixed default URI. If one is absent and the other equals that URI, there is
		// one distinct value, so it passes; any other lone value gives two distinct values, so it
		// fails.
		setStatement(new XPathStatement("((sideRates/currency1SideRate/currency/@currencyScheme = quotedCurrencyPair/currency1/@currencyScheme)) or (not(sideRates/currency1SideRate/currency/@currencyScheme) and not(quotedCurrencyPair/currency1/@currencyScheme)) or ((count(distinct-values((sideRates/currency1SideRate/currency/@currencyScheme, quotedCurrencyPair/currency1/@currencyScheme, 'http://www.fpml.org/ext/iso4217-2001-08-15')))) = 1)", true, false ));
		setName("p-22 Same currency scheme FX - 5");
		setSeverity(ValidationSeverityEnum.ERROR);
		setPredicateCode("P22");
	};

	public static ValidationRule getInstance()
	{
		if ( instance == null )
		{
			instance = new P22SameCurrencySchemeFX5Rule();
		}

		return instance;
	}
}
