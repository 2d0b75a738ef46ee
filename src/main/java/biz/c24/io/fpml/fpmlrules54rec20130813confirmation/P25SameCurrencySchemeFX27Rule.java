/*
 * Builds a single ERROR-severity rule, code P25, comparing the currencyScheme attributes of the
 * currency1 and currency2 children of the evaluated element.
 */
package biz.c24.io.fpml.fpmlrules54rec20130813confirmation;

import biz.c24.io.api.data.ValidationRule;
import biz.c24.io.api.data.ValidationSeverityEnum;
import biz.c24.io.api.data.XPathRule;
import biz.c24.io.api.data.XPathStatement;

public class P25SameCurrencySchemeFX27Rule extends XPathRule
{
	private static ValidationRule instance = null;

	private P25SameCurrencySchemeFX27Rule()
	{
		// Passes on equal schemes or when both are absent. With only currency1 set to the default
		// URI, distinct-values sees one value and passes; with any other scheme it sees two and
		// fails.
		setStatement(new XPathStatement("((currency1/@currencyScheme = currency2/@currencyScheme)) or (not(currency1/@currencyScheme) and not(currency2/@currencyScheme)) or ((count(distinct-values((currency1/@currencyScheme, currency2/@currencyScheme, 'http://www.fpml.org/ext/iso4217-2001-08-15')))) = 1)", true, false ));
		setName("p-25 Same currency scheme FX - 27");
		setSeverity(ValidationSeverityEnum.ERROR);
		setPredicateCode("P25");
	};

	public static ValidationRule getInstance()
	{
		if ( instance == null )
		{
			instance = new P25SameCurrencySchemeFX27Rule();
		}

		return instance;
	}
}
