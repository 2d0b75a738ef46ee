/*
 * Builds a single ERROR-severity rule, code P9, that passes only when no
 * documentation/masterConfirmation and no documentation/contractualMatrix appear anywhere in the
 * document.
 */
package biz.c24.io.fpml.fpmlrules54rec20130813confirmation;

import biz.c24.io.api.data.ValidationRule;
import biz.c24.io.api.data.ValidationSeverityEnum;
import biz.c24.io.api.data.XPathRule;
import biz.c24.io.api.data.XPathStatement;

public class P9LongFormRule extends XPathRule
{
	private static ValidationRule instance = null;

	private P9LongFormRule()
	{
		setStatement(new XPathStatement("not (//documentation/masterConfirmation) and not(//documentation/contractualMatrix)", true, false ));
		setName("p-9 LongForm");
		setSeverity(ValidationSeverityEnum.ERROR);
		setPredicateCode("P9");
		// Records P10 as a dependent predicate code of this rule, alongside its own code P9.
		addDependentPredicateCode("P10");
	};

	public static ValidationRule getInstance()
	{
		if ( instance == null )
		{
			instance = new P9LongFormRule();
		}

		return instance;
	}
}
