/*
 * Shared domain constraint with error severity whose selector picks the
 * reportingCurrencyTypeScheme attribute of the node under validation.
 */
package biz.c24.io.fpml.fpmlrules54rec20130813confirmation;

import biz.c24.io.api.data.DomainConstraint;
import biz.c24.io.api.data.ValidationRule;
import biz.c24.io.api.data.ValidationSeverityEnum;
import biz.c24.io.api.data.XPathStatement;

public class ReportingCurrencyTypeSchemeRule extends DomainConstraint {
	
	private static ValidationRule instance;
	
	private ReportingCurrencyTypeSchemeRule() {		
		// Selector and name both follow the attribute name, so reported failures identify the
		// checked attribute directly.
		setSelector(new XPathStatement("@reportingCurrencyTypeScheme", true,false));
		setName("reportingCurrencyTypeScheme");
		setSeverity(ValidationSeverityEnum.ERROR);
	}
	
	public static ValidationRule getInstance() {
		// First call constructs the single instance; subsequent calls hand back that same object.
		if (instance==null)
			instance=new ReportingCurrencyTypeSchemeRule();
		return instance;
	}
	
}
