package biz.c24.io.fpml.fpmlrules54rec20130813confirmation;

import biz.c24.io.api.data.ValidationRule;
import biz.c24.io.api.data.ValidationSeverityEnum;
import biz.c24.io.api.data.XPathRule;
import biz.c24.io.api.data.XPathStatement;

/**
 * Validation rule for the constraint "fx-49"
 * 
 * fx-49 (Mandatory): If exchangedCurrency1/paymentAmount/currency and exchangedCurrency2/paymentAmount/currency have the same-currency-scheme, then exchangedCurrency1/paymentAmount/currency must not be equal to exchangedCurrency2/paymentAmount/currency
 */
public class Fx49Rule extends XPathRule {
	/**
	 * Holds the single shared rule, built on the first getInstance call.
	 */
	private static ValidationRule instance = null;

	/**
	 * The comparison is on the currency values alone; predicate P28 limits it to currencies with
	 * the same currency scheme.
	 */
	private Fx49Rule() {
		// Set the XPath statement
		this.setStatement(new XPathStatement("exchangedCurrency1/paymentAmount/currency = exchangedCurrency2/paymentAmount/currency",true,false));
		// Set the error message and the name of the constraint
		this.setErrorMessage("fx-49 (Mandatory): If exchangedCurrency1/paymentAmount/currency and exchangedCurrency2/paymentAmount/currency have the same-currency-scheme, then exchangedCurrency1/paymentAmount/currency must not be equal to exchangedCurrency2/paymentAmount/currency");
		// The name must match the "fx-49" message prefix.
		this.setName("fx-49");
		// Default severity - OPTIONAL
		this.setSeverity(ValidationSeverityEnum.ERROR);
		// Add dependent predicate codes
		this.addDependentPredicateCode("P19");
		this.addDependentPredicateCode("P28");

	}

	/**
	 * Returns the (singleton) instance of this rule.
	 * 
	 * @return your validate rule
	 */
	public static ValidationRule getInstance() {

		// Unsynchronized lazy creation; concurrent first calls may each construct a rule.
		if (instance == null) {

			instance = new Fx49Rule();

		}

		return instance;

	}

}
