/*
 * Builds a single ERROR-severity rule, code P29, checking that a facility commitment share amount
 * currency matches a loan contract share amount currency.
 */
package biz.c24.io.fpml.fpmlrules54rec20130813confirmation;

import biz.c24.io.api.data.ValidationRule;
import biz.c24.io.api.data.ValidationSeverityEnum;
import biz.c24.io.api.data.XPathRule;
import biz.c24.io.api.data.XPathStatement;

public class P29SameCurrencyLn11AndLn11bRule extends XPathRule
{
	private static ValidationRule instance = null;

	private P29SameCurrencyLn11AndLn11bRule()
	{
		// The right side starts from the document root. The = comparison is true if any value pair
		// matches, and false if either side finds no currency.
		setStatement(new XPathStatement("facilityCommitmentPosition/currentAmount/shareAmount/currency = //facilityCommitmentPosition/loanContractPosition/currentAmount/shareAmount/currency ", true, false ));
		setName("p-29 Same currency ln-11 and ln-11b");
		setSeverity(ValidationSeverityEnum.ERROR);
		setPredicateCode("P29");
	};

	public static ValidationRule getInstance()
	{
		if ( instance == null )
		{
			instance = new P29SameCurrencyLn11AndLn11bRule();
		}

		return instance;
	}
}
