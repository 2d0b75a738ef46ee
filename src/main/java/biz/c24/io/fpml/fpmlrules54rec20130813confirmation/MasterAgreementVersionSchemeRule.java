/*
 * Holds a domain constraint, named masterAgreementVersionScheme with error severity, that selects
 * the masterAgreementVersionScheme attribute of the validated element.
 */
package biz.c24.io.fpml.fpmlrules54rec20130813confirmation;

import biz.c24.io.api.data.DomainConstraint;
import biz.c24.io.api.data.ValidationRule;
import biz.c24.io.api.data.ValidationSeverityEnum;
import biz.c24.io.api.data.XPathStatement;

public class MasterAgreementVersionSchemeRule extends DomainConstraint{
	private static ValidationRule instance;

	private MasterAgreementVersionSchemeRule()
	{
// The selector picks only the attribute; this constructor sets no allowed values.
setSelector(new XPathStatement("@masterAgreementVersionScheme",true,false));
setName("masterAgreementVersionScheme");
	
setSeverity(ValidationSeverityEnum.ERROR);
	
	}

	/**
	 * Lazily creates the constraint on first use and then returns that same shared instance to
	 * every caller.
	 */
	public static ValidationRule getInstance()
	{
		if (instance == null)
			instance = new MasterAgreementVersionSchemeRule();
		return instance;
	}
}
