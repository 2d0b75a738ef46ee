/*
 * Error-severity domain constraint, created once on demand, that applies to the
 * requestedWithdrawalActionScheme attribute picked out by its XPath selector.
 */
package biz.c24.io.fpml.fpmlrules54rec20130813confirmation;

import biz.c24.io.api.data.DomainConstraint;
import biz.c24.io.api.data.ValidationRule;
import biz.c24.io.api.data.ValidationSeverityEnum;
import biz.c24.io.api.data.XPathStatement;

public class RequestedWithdrawalActionSchemeRule extends DomainConstraint {
	
	private static ValidationRule instance;
	
	private RequestedWithdrawalActionSchemeRule() {		
		// "@requestedWithdrawalActionScheme" selects that attribute of the current node as the
		// constrained value.
		setSelector(new XPathStatement("@requestedWithdrawalActionScheme", true,false));
		setName("requestedWithdrawalActionScheme");
		setSeverity(ValidationSeverityEnum.ERROR);
	}
	
	public static ValidationRule getInstance() {
		// Builds the instance the first time it is requested and returns that same object
		// afterwards.
		if (instance==null)
			instance=new RequestedWithdrawalActionSchemeRule();
		return instance;
	}
	
}
