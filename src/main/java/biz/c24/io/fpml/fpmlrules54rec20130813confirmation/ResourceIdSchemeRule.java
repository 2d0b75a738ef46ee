/*
 * Shared domain constraint named "resourceIdScheme" with error severity, whose selector targets
 * the resourceIdScheme attribute.
 */
package biz.c24.io.fpml.fpmlrules54rec20130813confirmation;

import biz.c24.io.api.data.DomainConstraint;
import biz.c24.io.api.data.ValidationRule;
import biz.c24.io.api.data.ValidationSeverityEnum;
import biz.c24.io.api.data.XPathStatement;

public class ResourceIdSchemeRule extends DomainConstraint {
	
	private static ValidationRule instance;
	
	private ResourceIdSchemeRule() {		
		// Attribute selector relative to the node being validated.
		setSelector(new XPathStatement("@resourceIdScheme", true,false));
		setName("resourceIdScheme");
		setSeverity(ValidationSeverityEnum.ERROR);
	}
	
	public static ValidationRule getInstance() {
		// Lazily constructs the single rule, then keeps returning it.
		if (instance==null)
			instance=new ResourceIdSchemeRule();
		return instance;
	}
	
}
