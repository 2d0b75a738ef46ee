package biz.c24.io.fpml.fpmlrules54rec20130813confirmation;

import biz.c24.io.api.data.ValidationRule;
import biz.c24.io.api.data.ValidationSeverityEnum;
import biz.c24.io.api.data.XPathRule;
import biz.c24.io.api.data.XPathStatement;

/**
 * Validation rule for the constraint "fx-51"
 * 
 * fx-51 (Mandatory): If cashSettlement exists, then exchangeRate/forwardPoints must exist
 */
public class Fx51Rule extends XPathRule {
	/**
	 * Holds the single shared rule, built on the first getInstance call.
	 */
	private static ValidationRule instance = null;

	/**
	 * A cashSettlement without exchangeRate/forwardPoints matches the statement. When
	 * cashSettlement is absent, nothing is required.
	 */
	private Fx51Rule() {
		// Set the XPath statement
		this.setStatement(new XPathStatement("cashSettlement and not(exchangeRate/forwardPoints)",true,false));
		// Set the error message and the name of the constraint
		this.setErrorMessage("fx-51 (Mandatory): If cashSettlement exists, then exchangeRate/forwardPoints must exist");
		// The name must match the "fx-51" message prefix.
		this.setName("fx-51");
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

			instance = new Fx51Rule();
		}

		return instance;

	}

}
