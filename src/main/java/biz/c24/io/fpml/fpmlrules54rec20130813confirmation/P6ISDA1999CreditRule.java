/*
 * Builds a single ERROR-severity rule, code P6, that looks for the text ISDA1999Credit in
 * contractual definitions or master confirmation types.
 */
package biz.c24.io.fpml.fpmlrules54rec20130813confirmation;

import biz.c24.io.api.data.ValidationRule;
import biz.c24.io.api.data.ValidationSeverityEnum;
import biz.c24.io.api.data.XPathRule;
import biz.c24.io.api.data.XPathStatement;

public class P6ISDA1999CreditRule extends XPathRule
{
	private static ValidationRule instance = null;

	private P6ISDA1999CreditRule()
	{
		// Each branch needs the element to exist somewhere in the document. It also needs the text
		// to appear anywhere within the value under the evaluated element's own documentation
		// child, so a value with other text before it still passes.
		setStatement(new XPathStatement("((//documentation/contractualDefinitions and documentation[contains(contractualDefinitions,'ISDA1999Credit')]) or (//documentation/masterConfirmation/masterConfirmationType and documentation/masterConfirmation[contains(masterConfirmationType,'ISDA1999Credit')]))", true, false ));
		setName("p-6 ISDA1999Credit");
		setSeverity(ValidationSeverityEnum.ERROR);
		setPredicateCode("P6");
	};

	public static ValidationRule getInstance()
	{
		if ( instance == null )
		{
			instance = new P6ISDA1999CreditRule();
		}

		return instance;
	}
}
