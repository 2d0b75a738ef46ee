/*
 * Domain constraint, built once and reused, that applies error severity to the
 * reportingPurposeScheme attribute chosen by its XPath selector.
 */
package biz.c24.io.fpml.fpmlrules54rec20130813confirmation;

import biz.c24.io.api.data.DomainConstraint;
import biz.c24.io.api.data.ValidationRule;
import biz.c24.io.api.data.ValidationSeverityEnum;
import biz.c24.io.api.data.XPathStatement;

public class ReportingPurposeSchemeRule extends DomainConstraint {
	
	private static ValidationRule instance;
	
	private ReportingPurposeSchemeRule() {		
		// "@reportingPurposeScheme" selects that attribute of the node the constraint is evaluated
		// on.
		setSelector(new XPathStatement("@reportingPurposeScheme", true,false));
		setName("reportingPurposeScheme");
		setSeverity(ValidationSeverityEnum.ERROR);
	}
	
	public static ValidationRule getInstance() {
		// The private constructor means this method is the only way to obtain the rule.
		if (instance==null)
			instance=new ReportingPurposeSchemeRule();
		return instance;
	}
	
}
