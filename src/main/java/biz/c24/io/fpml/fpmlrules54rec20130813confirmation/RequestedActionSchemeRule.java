/*
 * Domain constraint for the requestedActionScheme attribute, held as a single lazily built
 * instance with error severity.
 */
package biz.c24.io.fpml.fpmlrules54rec20130813confirmation;

import biz.c24.io.api.data.DomainConstraint;
import biz.c24.io.api.data.ValidationRule;
import biz.c24.io.api.data.ValidationSeverityEnum;
import biz.c24.io.api.data.XPathStatement;

public class RequestedActionSchemeRule extends DomainConstraint {
	
	private static ValidationRule instance;
	
	private RequestedActionSchemeRule() {		
		// Selects the requestedActionScheme attribute on the node under validation.
		setSelector(new XPathStatement("@requestedActionScheme", true,false));
		setName("requestedActionScheme");
		setSeverity(ValidationSeverityEnum.ERROR);
	}
	
	public static ValidationRule getInstance() {
		// The private constructor forces callers through here, so all of them share the same
		// object.
		if (instance==null)
			instance=new RequestedActionSchemeRule();
		return instance;
	}
	
}
