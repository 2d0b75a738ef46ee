/*
 * Holds an XPath rule, ird-61 with error severity, whose expression matches the offending case: no
 * step element together with an initialValue equal to 0.
 */
package biz.c24.io.fpml.fpmlrules54rec20130813confirmation;

import biz.c24.io.api.data.ValidationRule;
import biz.c24.io.api.data.ValidationSeverityEnum;
import biz.c24.io.api.data.XPathRule;
import biz.c24.io.api.data.XPathStatement;

public class Ird61Rule extends XPathRule{
	private static ValidationRule instance;

	private Ird61Rule()
	{
// With a step present, not(step) is false and the expression never matches, whatever the
// initialValue.
setStatement(new XPathStatement("not(step) and initialValue = 0",true,false));
setErrorMessage("ird-61 (Mandatory): If step does not exist, then "+
"initialValue must not be equal to 0");
setName("ird-61");
setSeverity(ValidationSeverityEnum.ERROR);
	
	}

	public static ValidationRule getInstance()
	{
		if (instance == null)
			instance = new Ird61Rule();
		return instance;
	}
}
