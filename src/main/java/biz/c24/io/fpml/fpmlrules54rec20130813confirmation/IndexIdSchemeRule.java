package biz.c24.io.fpml.fpmlrules54rec20130813confirmation;

import biz.c24.io.api.data.DomainConstraint;
import biz.c24.io.api.data.ValidationRule;
import biz.c24.io.api.data.ValidationSeverityEnum;
import biz.c24.io.api.data.XPathStatement;

/**
 * Validation rule for the constraint "indexIdScheme"
 */
public class IndexIdSchemeRule extends DomainConstraint {
	/**
	 * Holds the single shared rule, built on the first getInstance call.
	 */
	private static ValidationRule instance = null;

	private IndexIdSchemeRule() {
		// Set the XPath statement
		this.setSelector(new XPathStatement( "@indexIdScheme" , true, false));
		// Name of the facet
		this.setName("indexIdScheme");
		// Default severity. Can be changed.
		this.setSeverity(ValidationSeverityEnum.ERROR);

	}

	/**
	 * Returns the (singleton) instance of this rule.
	 * 
	 * @return your validate rule
	 */
	public static ValidationRule getInstance() {

		// Unsynchronized lazy creation; concurrent first calls may each construct a rule.
		if (instance == null) {

			instance = new IndexIdSchemeRule();

		}

		return instance;

	}

}
