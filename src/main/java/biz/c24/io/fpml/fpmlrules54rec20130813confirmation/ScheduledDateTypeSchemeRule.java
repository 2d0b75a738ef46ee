/*
 * Domain constraint, created once on demand, giving error severity to the scheduledDateTypeScheme
 * attribute picked by its XPath selector.
 */
package biz.c24.io.fpml.fpmlrules54rec20130813confirmation;

import biz.c24.io.api.data.DomainConstraint;
import biz.c24.io.api.data.ValidationRule;
import biz.c24.io.api.data.ValidationSeverityEnum;
import biz.c24.io.api.data.XPathStatement;

public class ScheduledDateTypeSchemeRule extends DomainConstraint {
	
	private static ValidationRule instance;
	
	private ScheduledDateTypeSchemeRule() {		
		// The selector targets the scheduledDateTypeScheme attribute of the node being checked.
		setSelector(new XPathStatement("@scheduledDateTypeScheme", true,false));
		setName("scheduledDateTypeScheme");
		setSeverity(ValidationSeverityEnum.ERROR);
	}
	
	public static ValidationRule getInstance() {
		// The first call creates the shared instance, and every later call returns it unchanged.
		if (instance==null)
			instance=new ScheduledDateTypeSchemeRule();
		return instance;
	}
	
}
