/*
 * Defines one shared domain-constraint rule, at error severity, that applies to the
 * indexNameScheme attribute of whatever element it is attached to, chosen through an XPath
 * selector.
 */
package biz.c24.io.fpml.fpmlrules54rec20130813confirmation;

import biz.c24.io.api.data.DomainConstraint;
import biz.c24.io.api.data.ValidationRule;
import biz.c24.io.api.data.ValidationSeverityEnum;
import biz.c24.io.api.data.XPathStatement;

public class IndexNameSchemeRule extends DomainConstraint {
	private static ValidationRule instance;
		
	private IndexNameSchemeRule () {
	setSelector(new XPathStatement("@indexNameScheme", true, false));
	setName("indexNameScheme");
	setSeverity(ValidationSeverityEnum.ERROR);
	}
		
	public static ValidationRule getInstance() {
	// The instance is built on the first call only, and every later call returns that same object.
	if( instance == null ) { instance = new IndexNameSchemeRule(); }
	return instance;
	}
}
