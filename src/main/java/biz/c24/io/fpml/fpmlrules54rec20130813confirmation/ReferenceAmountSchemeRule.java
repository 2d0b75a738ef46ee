/*
 * Singleton domain constraint named "referenceAmountScheme", with error severity, whose selector
 * targets the referenceAmountScheme attribute of the node being validated.
 */
package biz.c24.io.fpml.fpmlrules54rec20130813confirmation;

import biz.c24.io.api.data.DomainConstraint;
import biz.c24.io.api.data.ValidationRule;
import biz.c24.io.api.data.ValidationSeverityEnum;
import biz.c24.io.api.data.XPathStatement;

public class ReferenceAmountSchemeRule extends DomainConstraint {
	
	private static ValidationRule instance;
	
	private ReferenceAmountSchemeRule() {		
		// The XPath "@referenceAmountScheme" picks that attribute relative to the validated node.
		setSelector(new XPathStatement("@referenceAmountScheme", true,false));
		setName("referenceAmountScheme");
		setSeverity(ValidationSeverityEnum.ERROR);
	}
	
	public static ValidationRule getInstance() {
		// Creates the instance on first call; later calls return the same object.
		if (instance==null)
			instance=new ReferenceAmountSchemeRule();
		return instance;
	}
	
}
