/*
 * Holds an XPath rule, named ird-60 with error severity, whose expression is true exactly when
 * period is T and rollConvention is not NONE, which is the case its message forbids.
 */
package biz.c24.io.fpml.fpmlrules54rec20130813confirmation;

import biz.c24.io.api.data.ValidationRule;
import biz.c24.io.api.data.ValidationSeverityEnum;
import biz.c24.io.api.data.XPathRule;
import biz.c24.io.api.data.XPathStatement;

public class Ird60Rule extends XPathRule{
	private static ValidationRule instance;

	private Ird60Rule()
	{
// The expression describes the offending case, so a true result goes with the message below.
setStatement(new XPathStatement("period = 'T' and rollConvention != 'NONE'",true,false));
setErrorMessage("ird-60 (Mandatory): When the period is \"T\" the "+
"rollConvention must be \"NONE\". ");
setName("ird-60");
setSeverity(ValidationSeverityEnum.ERROR);
	
	}

	/**
	 * Lazily creates and then reuses a single configured instance.
	 */
	public static ValidationRule getInstance()
	{
		if (instance == null)
			instance = new Ird60Rule();
		return instance;
	}
}
