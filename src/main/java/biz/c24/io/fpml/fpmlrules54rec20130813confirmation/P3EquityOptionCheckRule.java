/*
 * Builds a single ERROR-severity rule, code P3, passing when the evaluated element has a
 * brokerEquityOption, equityOption or equityOptionTransactionSupplement child.
 */
package biz.c24.io.fpml.fpmlrules54rec20130813confirmation;

import biz.c24.io.api.data.ValidationRule;
import biz.c24.io.api.data.ValidationSeverityEnum;
import biz.c24.io.api.data.XPathRule;
import biz.c24.io.api.data.XPathStatement;

public class P3EquityOptionCheckRule extends XPathRule
{
	private static ValidationRule instance = null;

	private P3EquityOptionCheckRule()
	{
		// Unlike P2, an element whose only match is equityForward fails here.
		setStatement(new XPathStatement("(count(brokerEquityOption) > 0 or count(equityOption) > 0 or count(equityOptionTransactionSupplement) > 0)", true, false ));
		setName("p-3 Equity Option Check");
		setSeverity(ValidationSeverityEnum.ERROR);
		setPredicateCode("P3");
	};

	public static ValidationRule getInstance()
	{
		// Lazily constructed on the first call.
		if ( instance == null )
		{
			instance = new P3EquityOptionCheckRule();
		}

		return instance;
	}
}
