package biz.c24.io.fpml.fpmlrules54rec20130813confirmation;

import biz.c24.io.api.data.ValidationRule;
import biz.c24.io.api.data.ValidationSeverityEnum;
import biz.c24.io.api.data.XPathRule;
import biz.c24.io.api.data.XPathStatement;

/**
 * Validation rule for the constraint "fx-48"
 * 
 * fx-48 (Mandatory): If one rateObservation/rate exists, then rateObservationQuoteBasis must exist
 */
public class Fx48Rule extends XPathRule {
	/**
	 * Holds the single shared rule, built on the first getInstance call.
	 */
	private static ValidationRule instance = null;

	/**
	 * The statement matches when any rateObservation/rate exists and rateObservationQuoteBasis is
	 * missing. One rate is enough to require the quote basis.
	 */
	private Fx48Rule() {
		// Set the XPath statement
		this.setStatement(new XPathStatement("rateObservation/rate and not(rateObservationQuoteBasis)",true,false));
		// Set the error message and the name of the constraint
		this.setErrorMessage("fx-48 (Mandatory): If one rateObservation/rate exists, then rateObservationQuoteBasis must exist");
		// The name must match the "fx-48" message prefix.
		this.setName("fx-48");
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

			instance = new Fx48Rule();

		}

		return instance;

	}

}
