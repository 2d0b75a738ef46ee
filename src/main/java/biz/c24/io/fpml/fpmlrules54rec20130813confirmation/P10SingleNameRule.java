/*
 * Predicate rule for the trade element, as the tests bind it: it holds when the credit default
 * swap carries at least one referenceInformation under generalTerms. getInstance hands out one
 * shared instance, built on the first call.
 */
package biz.c24.io.fpml.fpmlrules54rec20130813confirmation;

import biz.c24.io.api.data.ValidationRule;
import biz.c24.io.api.data.ValidationSeverityEnum;
import biz.c24.io.api.data.XPathRule;
import biz.c24.io.api.data.XPathStatement;

public class P10SingleNameRule extends XPathRule
{
	private static ValidationRule instance = null;

	private P10SingleNameRule()
	{
		setStatement(new XPathStatement("count(creditDefaultSwap/generalTerms/referenceInformation) > 0", true, false ));
		setName("p-10 SingleName");
		setSeverity(ValidationSeverityEnum.ERROR);
		setPredicateCode("P10");
	};

	public static ValidationRule getInstance()
	{
		if ( instance == null )
		{
			instance = new P10SingleNameRule();
		}

		return instance;
	}
}
