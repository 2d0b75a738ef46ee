/*
 * Holds a domain constraint, named linkIdScheme with error severity, that selects the linkIdScheme
 * attribute of the validated element.
 */
package biz.c24.io.fpml.fpmlrules54rec20130813confirmation;

import biz.c24.io.api.data.DomainConstraint;
import biz.c24.io.api.data.ValidationRule;
import biz.c24.io.api.data.ValidationSeverityEnum;
import biz.c24.io.api.data.XPathStatement;

public class LinkIdSchemeRule extends DomainConstraint{
	private static ValidationRule instance;

	private LinkIdSchemeRule()
	{
// The selector picks only the attribute; this constructor sets no allowed values.
setSelector(new XPathStatement("@linkIdScheme",true,false));
setName("linkIdScheme");
	
setSeverity(ValidationSeverityEnum.ERROR);
	
	}

	/**
	 * Lazily creates and then reuses one shared constraint.
	 */
	public static ValidationRule getInstance()
	{
		if (instance == null)
			instance = new LinkIdSchemeRule();
		return instance;
	}
}
