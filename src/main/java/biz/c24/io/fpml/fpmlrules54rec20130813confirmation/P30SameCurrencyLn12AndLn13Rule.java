/*
 * Builds a single ERROR-severity rule, code P30, that compares
 * facilityCommitmentPosition/priorAmount currencies with loanContractPosition/priorAmount
 * currencies found under any facilityCommitmentPosition in the document.
 */
package biz.c24.io.fpml.fpmlrules54rec20130813confirmation;

import biz.c24.io.api.data.ValidationRule;
import biz.c24.io.api.data.ValidationSeverityEnum;
import biz.c24.io.api.data.XPathRule;
import biz.c24.io.api.data.XPathStatement;

public class P30SameCurrencyLn12AndLn13Rule extends XPathRule
{
	private static ValidationRule instance = null;

	private P30SameCurrencyLn12AndLn13Rule()
	{
		// The general = compares string values and passes on any single match; a missing currency
		// on either side makes the rule fail.
		setStatement(new XPathStatement("facilityCommitmentPosition/priorAmount/shareAmount/currency = //facilityCommitmentPosition/loanContractPosition/priorAmount/shareAmount/currency", true, false ));
		setName("p-30 Same currency ln-12 and ln-13");
		setSeverity(ValidationSeverityEnum.ERROR);
		setPredicateCode("P30");
	};

	public static ValidationRule getInstance()
	{
		if ( instance == null )
		{
			instance = new P30SameCurrencyLn12AndLn13Rule();
		}

		return instance;
	}
}
