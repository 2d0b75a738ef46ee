/*
 * Builds a single ERROR-severity rule, code P4, that passes only when the evaluated element has at
 * least one brokerEquityOption child.
 */
package biz.c24.io.fpml.fpmlrules54rec20130813confirmation;

import biz.c24.io.api.data.ValidationRule;
import biz.c24.io.api.data.ValidationSeverityEnum;
import biz.c24.io.api.data.XPathRule;
import biz.c24.io.api.data.XPathStatement;

public class P4BrokerEquityOptionCheckRule extends XPathRule
{
	private static ValidationRule instance = null;

	private P4BrokerEquityOptionCheckRule()
	{
		setStatement(new XPathStatement("count(brokerEquityOption) > 0", true, false ));
		setName("p-4 Broker Equity Option Check");
		setSeverity(ValidationSeverityEnum.ERROR);
		setPredicateCode("P4");
	};

	public static ValidationRule getInstance()
	{
		// The first call constructs the rule; later calls return the object cached in the field.
		if ( instance == null )
		{
			instance = new P4BrokerEquityOptionCheckRule();
		}

		return instance;
	}
}
