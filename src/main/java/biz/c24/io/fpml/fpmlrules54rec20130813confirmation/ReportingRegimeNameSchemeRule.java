/*
 * Lazily created domain constraint named "reportingRegimeNameScheme", error severity, targeting
 * the attribute of the same name through an XPath selector.
 */
package biz.c24.io.fpml.fpmlrules54rec20130813confirmation;

import biz.c24.io.api.data.DomainConstraint;
import biz.c24.io.api.data.ValidationRule;
import biz.c24.io.api.data.ValidationSeverityEnum;
import biz.c24.io.api.data.XPathStatement;

public class ReportingRegimeNameSchemeRule extends DomainConstraint {
	
	private static ValidationRule instance;
	
	private ReportingRegimeNameSchemeRule() {		
		// The attribute selector scopes the constraint to reportingRegimeNameScheme on the current
		// node.
		setSelector(new XPathStatement("@reportingRegimeNameScheme", true,false));
		setName("reportingRegimeNameScheme");
		setSeverity(ValidationSeverityEnum.ERROR);
	}
	
	public static ValidationRule getInstance() {
		// Returns the cached instance, constructing it only when none exists yet.
		if (instance==null)
			instance=new ReportingRegimeNameSchemeRule();
		return instance;
	}
	
}
