/*
 * Predicate rule that is true when the element it is bound to, trade in CreditRulesTest, has at
 * least one direct creditDefaultSwap child. getInstance creates the shared instance on the first
 * call.
 */
package biz.c24.io.fpml.fpmlrules54rec20130813confirmation;

import biz.c24.io.api.data.ValidationRule;
import biz.c24.io.api.data.ValidationSeverityEnum;
import biz.c24.io.api.data.XPathRule;
import biz.c24.io.api.data.XPathStatement;

public class P1CDCheckRule extends XPathRule
{
	private static ValidationRule instance = null;

	private P1CDCheckRule()
	{
		setStatement(new XPathStatement("count(creditDefaultSwap) > 0", true, false ));
		setName("p-1 CD Check");
		setSeverity(ValidationSeverityEnum.ERROR);
		setPredicateCode("P1");
	};

	public static ValidationRule getInstance()
	{
		if ( instance == null )
		{
			instance = new P1CDCheckRule();
		}

		return instance;
	}
}
