package biz.c24.io.fpml.fpmlrules54rec20130813confirmation;

import biz.c24.io.api.data.ValidationRule;
import biz.c24.io.api.data.ValidationSeverityEnum;
import biz.c24.io.api.data.XPathRule;
import biz.c24.io.api.data.XPathStatement;

/**
 * Validation rule for the constraint "fx-38"
 * 
 * fx-38 (Mandatory): If fxDigitalOption/europeanExercise exists, then fxDigitalOption/europeanExercise/expiryDate must be after tradeHeader/tradeDate
 */
public class Fx38Rule extends XPathRule {
	/**
	 * Holds the single shared rule, built on the first getInstance call.
	 */
	private static ValidationRule instance = null;

	/**
	 * The check is guarded by fxDigitalOption/europeanExercise being present. An expiryDate on or
	 * before tradeDate matches the statement, so a same-day expiry is reported.
	 */
	private Fx38Rule() {
		// Set the XPath statement
		this.setStatement(new XPathStatement("fxDigitalOption/europeanExercise and (fxDigitalOption/europeanExercise/expiryDate <= tradeHeader/tradeDate)",true,false));
		// Set the error message and the name of the constraint
		this.setErrorMessage("fx-38 (Mandatory): If fxDigitalOption/europeanExercise exists, then fxDigitalOption/europeanExercise/expiryDate must be after tradeHeader/tradeDate");
		// The name must match the "fx-38" message prefix.
		this.setName("fx-38");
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

			instance = new Fx38Rule();

		}

		return instance;

	}

}
