/*
 * Holds a domain constraint, named masterAgreementTypeScheme with error severity, that selects the
 * masterAgreementTypeScheme attribute of the validated element.
 */
package biz.c24.io.fpml.fpmlrules54rec20130813confirmation;

import biz.c24.io.api.data.DomainConstraint;
import biz.c24.io.api.data.ValidationRule;
import biz.c24.io.api.data.ValidationSeverityEnum;
import biz.c24.io.api.data.XPathStatement;

public class MasterAgreementTypeSchemeRule extends DomainConstraint{
	private static ValidationRule instance;

	private MasterAgreementTypeSchemeRule()
	{
// The selector picks only the attribute; this constructor sets no allowed values.
setSelector(new XPathStatement("@masterAgreementTypeScheme",true,false));
setName("masterAgreementTypeScheme");
	
setSeverity(ValidationSeverityEnum.ERROR);
	
	}

	/**
	 * Lazily creates the constraint on first use and then returns that same shared instance.
	 */
	public static ValidationRule getInstance()
	{
		if (instance == null)
			instance = new MasterAgreementTypeSchemeRule();
		return instance;
	}
}
