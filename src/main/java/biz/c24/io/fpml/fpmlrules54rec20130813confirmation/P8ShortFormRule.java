/*
 * Builds a single ERROR-severity rule, code P8. It passes when a master confirmation or
 * contractual matrix exists, or when a contractual terms supplement's first type starts with
 * iTraxx or CDX.
 */
package biz.c24.io.fpml.fpmlrules54rec20130813confirmation;

import biz.c24.io.api.data.ValidationRule;
import biz.c24.io.api.data.ValidationSeverityEnum;
import biz.c24.io.api.data.XPathRule;
import biz.c24.io.api.data.XPathStatement;

public class P8ShortFormRule extends XPathRule
{
	private static ValidationRule instance = null;

	private P8ShortFormRule()
	{
		// The first two tests use // and look anywhere in the document, while the prefix tests
		// read only the evaluated element's documentation child.
		setStatement(new XPathStatement("//documentation/masterConfirmation or //documentation/contractualMatrix or (//documentation/contractualTermsSupplement and documentation/contractualTermsSupplement[starts-with(type[position() = 1],'iTraxx')]) or (//documentation/contractualTermsSupplement and documentation/contractualTermsSupplement[starts-with(type[position() = 1],'CDX')])", true, false ));
		setName("p-8 ShortForm");
		setSeverity(ValidationSeverityEnum.ERROR);
		setPredicateCode("P8");
	};

	public static ValidationRule getInstance()
	{
		if ( instance == null )
		{
			instance = new P8ShortFormRule();
		}

		return instance;
	}
}
