package biz.c24.io.fpml.fpmlrules54rec20130813confirmation;

import biz.c24.io.api.data.ValidationRule;
import biz.c24.io.api.data.ValidationSeverityEnum;
import biz.c24.io.api.data.XPathRule;
import biz.c24.io.api.data.XPathStatement;

/**
 * Validation rule for the constraint "fx-9"
 * 
 * fx-9 (Mandatory): startDate must be before endDate
 */
public class Fx9Rule extends XPathRule {
	/**
	 * Holds the single shared rule, built on the first getInstance call.
	 */
	private static ValidationRule instance = null;

	/**
	 * A startDate on or after endDate matches, so equal dates are reported too.
	 */
	private Fx9Rule() {
		// Set the XPath statement
		this.setStatement(new XPathStatement("startDate >= endDate",true,false));
		// Set the error message and the name of the constraint
		this.setErrorMessage("fx-9 (Mandatory): startDate must be before endDate");
		// The name must match the "fx-9" message prefix.
		this.setName("fx-9");
		// Default severity - OPTIONAL
		this.setSeverity(ValidationSeverityEnum.ERROR);
		// Add dependent predicate codes
		this.addDependentPredicateCode("P19");

	}

	/**
	 * Returns the (singleton) instance of this rule.
	 * 
	 * @return your validate rule
	 */
	public static ValidationRule getInstance() {

		// Unsynchronized lazy creation; concurrent first calls may each construct a rule.
		if (instance == null) {

			instance = new Fx9Rule();

		}

		return instance;

	}

}
