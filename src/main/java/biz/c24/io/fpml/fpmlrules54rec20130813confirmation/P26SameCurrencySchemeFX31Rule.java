/*
 * Builds a single ERROR-severity rule, code P26, requiring baseCurrency,
 * currency1SideRate/currency and currency2SideRate/currency to share one currencyScheme.
 */
package biz.c24.io.fpml.fpmlrules54rec20130813confirmation;

import biz.c24.io.api.data.ValidationRule;
import biz.c24.io.api.data.ValidationSeverityEnum;
import biz.c24.io.api.data.XPathRule;
import biz.c24.io.api.data.XPathStatement;

public class P26SameCurrencySchemeFX31Rule extends XPathRule
{
	private static ValidationRule instance = null;

	private P26SameCurrencySchemeFX31Rule()
	{
		// Three ways to pass: base equals both side-rate schemes, or all three are absent, or
		// every present scheme equals the default URI. For example, base absent and both sides set
		// to that URI give one distinct value, so it passes.
		setStatement(new XPathStatement("((baseCurrency/@currencyScheme = currency1SideRate/currency/@currencyScheme) and (baseCurrency/@currencyScheme = currency2SideRate/currency/@currencyScheme)) or ((not(baseCurrency/@currencyScheme) and not(currency1SideRate/currency/@currencyScheme)) and not(currency2SideRate/currency/@currencyScheme)) or ((count(distinct-values((baseCurrency/@currencyScheme, currency1SideRate/currency/@currencyScheme,currency2SideRate/currency/@currencyScheme, 'http://www.fpml.org/ext/iso4217-2001-08-15')))) = 1) ", true, false ));
		setName("p-26 Same currency scheme FX - 31");
		setSeverity(ValidationSeverityEnum.ERROR);
		setPredicateCode("P26");
	};

	public static ValidationRule getInstance()
	{
		if ( instance == null )
		{
			instance = new P26SameCurrencySchemeFX31Rule();
		}

		return instance;
	}
}
