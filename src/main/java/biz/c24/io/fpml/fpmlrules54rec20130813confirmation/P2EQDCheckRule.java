/*
 * Builds a single ERROR-severity rule, code P2, that passes when the evaluated element has at
 * least one brokerEquityOption, equityForward, equityOption or equityOptionTransactionSupplement
 * child.
 */
package biz.c24.io.fpml.fpmlrules54rec20130813confirmation;

import biz.c24.io.api.data.ValidationRule;
import biz.c24.io.api.data.ValidationSeverityEnum;
import biz.c24.io.api.data.XPathRule;
import biz.c24.io.api.data.XPathStatement;

public class P2EQDCheckRule extends XPathRule
{
	private static ValidationRule instance = null;

	private P2EQDCheckRule()
	{
		setStatement(new XPathStatement("(count(brokerEquityOption) > 0 or count(equityForward) > 0 or count(equityOption) > 0 or count(equityOptionTransactionSupplement) > 0)", true, false ));
		setName("p-2 EQD Check");
		setSeverity(ValidationSeverityEnum.ERROR);
		setPredicateCode("P2");
	};

	public static ValidationRule getInstance()
	{
		// Created on the first call; later calls return the instance held in the static field.
		if ( instance == null )
		{
			instance = new P2EQDCheckRule();
		}

		return instance;
	}
}
