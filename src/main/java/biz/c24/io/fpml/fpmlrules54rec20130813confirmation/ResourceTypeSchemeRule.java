/*
 * Singleton domain constraint with error severity applied to the resourceTypeScheme attribute that
 * its XPath selector picks.
 */
package biz.c24.io.fpml.fpmlrules54rec20130813confirmation;

import biz.c24.io.api.data.DomainConstraint;
import biz.c24.io.api.data.ValidationRule;
import biz.c24.io.api.data.ValidationSeverityEnum;
import biz.c24.io.api.data.XPathStatement;

public class ResourceTypeSchemeRule extends DomainConstraint {
	
	private static ValidationRule instance;
	
	private ResourceTypeSchemeRule() {		
		// The "@" selector addresses the resourceTypeScheme attribute, not an element.
		setSelector(new XPathStatement("@resourceTypeScheme", true,false));
		setName("resourceTypeScheme");
		setSeverity(ValidationSeverityEnum.ERROR);
	}
	
	public static ValidationRule getInstance() {
		// Creates the rule on first use, and every later call receives the same instance.
		if (instance==null)
			instance=new ResourceTypeSchemeRule();
		return instance;
	}
	
}
