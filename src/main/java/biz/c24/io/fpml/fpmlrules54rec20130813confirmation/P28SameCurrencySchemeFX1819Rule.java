/*
 * Builds a single ERROR-severity rule, code P28, requiring the paymentAmount currencies of
 * exchangedCurrency1 and exchangedCurrency2 to agree on currencyScheme.
 */
package biz.c24.io.fpml.fpmlrules54rec20130813confirmation;

import biz.c24.io.api.data.ValidationRule;
import biz.c24.io.api.data.ValidationSeverityEnum;
import biz.c24.io.api.data.XPathRule;
import biz.c24.io.api.data.XPathStatement;

public class P28SameCurrencySchemeFX1819Rule extends XPathRule
{
	private static ValidationRule instance = null;

	private P28SameCurrencySchemeFX1819Rule()
	{
		// If both are absent, the rule passes through the second clause, because = on empty sets
		// is false. If exchangedCurrency1 is absent and exchangedCurrency2 is set to the default
		// URI, it passes through distinct-values; another URI there fails with two distinct
		// values.
		setStatement(new XPathStatement("((exchangedCurrency1/paymentAmount/currency/@currencyScheme = exchangedCurrency2/paymentAmount/currency/@currencyScheme)) or (not(exchangedCurrency1/paymentAmount/currency/@currencyScheme) and not(exchangedCurrency2/paymentAmount/currency/@currencyScheme)) or ((count(distinct-values((exchangedCurrency1/paymentAmount/currency/@currencyScheme, exchangedCurrency2/paymentAmount/currency/@currencyScheme, 'http://www.fpml.org/ext/iso4217-2001-08-15')))) = 1)", true, false ));
		setName("p-28 Same currency scheme FX 18-19");
		setSeverity(ValidationSeverityEnum.ERROR);
		setPredicateCode("P28");
	};

	public static ValidationRule getInstance()
	{
		if ( instance == null )
		{
			instance = new P28SameCurrencySchemeFX1819Rule();
		}

		return instance;
	}
}
