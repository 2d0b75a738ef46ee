/*
 * Predicate rule that holds when creditDefaultSwap/generalTerms has at least one
 * indexReferenceInformation, counted from the element it is bound to (trade in the tests).
 * getInstance builds one instance on the first call and reuses it afterwards.
 */
package biz.c24.io.fpml.fpmlrules54rec20130813confirmation;

import biz.c24.io.api.data.ValidationRule;
import biz.c24.io.api.data.ValidationSeverityEnum;
import biz.c24.io.api.data.XPathRule;
import biz.c24.io.api.data.XPathStatement;

public class P11CreditIndexRule extends XPathRule
{
	private static ValidationRule instance = null;

	private P11CreditIndexRule()
	{
		setStatement(new XPathStatement("count(creditDefaultSwap/generalTerms/indexReferenceInformation) > 0", true, false ));
		setName("p-11 CreditIndex");
		setSeverity(ValidationSeverityEnum.ERROR);
		setPredicateCode("P11");
	};

	public static ValidationRule getInstance()
	{
		if ( instance == null )
		{
			instance = new P11CreditIndexRule();
		}

		return instance;
	}
}
