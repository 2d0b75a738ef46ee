/*
 * Builds a single ERROR-severity rule, code P7, testing whether contractual definitions or master
 * confirmation types start with ISDA2003Credit.
 */
package biz.c24.io.fpml.fpmlrules54rec20130813confirmation;

import biz.c24.io.api.data.ValidationRule;
import biz.c24.io.api.data.ValidationSeverityEnum;
import biz.c24.io.api.data.XPathRule;
import biz.c24.io.api.data.XPathStatement;

public class P7ISDA2003Rule extends XPathRule
{
	private static ValidationRule instance = null;

	private P7ISDA2003Rule()
	{
		// Unlike P6, only the first contractualDefinitions or masterConfirmationType is tested,
		// and the text must be a prefix. A value beginning with ISDA2003Credit passes; one with
		// anything before it fails.
		setStatement(new XPathStatement("((//documentation/contractualDefinitions and documentation[starts-with(contractualDefinitions[position() = 1],'ISDA2003Credit')]) or (//documentation/masterConfirmation/masterConfirmationType and documentation/masterConfirmation[starts-with(masterConfirmationType[position() = 1],'ISDA2003Credit')]))", true, false ));
		setName("p-7 ISDA2003");
		setSeverity(ValidationSeverityEnum.ERROR);
		setPredicateCode("P7");
	};

	public static ValidationRule getInstance()
	{
		if ( instance == null )
		{
			instance = new P7ISDA2003Rule();
		}

		return instance;
	}
}
