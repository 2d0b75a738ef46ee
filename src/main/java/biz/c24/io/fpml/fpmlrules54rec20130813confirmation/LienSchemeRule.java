/*
 * Holds a domain constraint, named lienScheme with error severity, that selects the lienScheme
 * attribute of the validated element.
 */
package biz.c24.io.fpml.fpmlrules54rec20130813confirmation;

import biz.c24.io.api.data.DomainConstraint;
import biz.c24.io.api.data.ValidationRule;
import biz.c24.io.api.data.ValidationSeverityEnum;
import biz.c24.io.api.data.XPathStatement;

public class LienSchemeRule extends DomainConstraint{
	private static ValidationRule instance;

	private LienSchemeRule()
	{
// The selector picks only the attribute; this constructor sets no allowed values.
setSelector(new XPathStatement("@lienScheme",true,false));
setName("lienScheme");
	
setSeverity(ValidationSeverityEnum.ERROR);
	
	}

	/**
	 * Lazily creates and then reuses one shared constraint.
	 */
	public static ValidationRule getInstance()
	{
		if (instance == null)
			instance = new LienSchemeRule();
		return instance;
	}
}
