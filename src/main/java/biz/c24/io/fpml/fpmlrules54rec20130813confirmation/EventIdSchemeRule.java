/*
 * Defines the eventIdScheme domain constraint as one shared object whose selector picks the
 * eventIdScheme attribute and whose severity is ERROR. getInstance builds it on its first call and
 * returns that same instance afterwards.
 */
package biz.c24.io.fpml.fpmlrules54rec20130813confirmation;

import biz.c24.io.api.data.DomainConstraint;
import biz.c24.io.api.data.ValidationRule;
import biz.c24.io.api.data.ValidationSeverityEnum;
import biz.c24.io.api.data.XPathStatement;

/**
 * fpml-5-4-recommendation-errata-20130813-confirmation domain constraint
 * eventIdScheme
 * 
 */
public class EventIdSchemeRule extends DomainConstraint {
	private static ValidationRule instance;

	private EventIdSchemeRule() {
		setSelector(new XPathStatement("@eventIdScheme", true, false));
		setName("eventIdScheme");
		setSeverity(ValidationSeverityEnum.ERROR);
	}

	public static ValidationRule getInstance() {
		if (instance == null) {
			instance = new EventIdSchemeRule();
		}
		return instance;
	}
}
