package biz.c24.io.fpml.fpmlrules54rec20130813confirmation;

import biz.c24.io.api.data.ValidationRule;
import biz.c24.io.api.data.ValidationSeverityEnum;
import biz.c24.io.api.data.XPathRule;
import biz.c24.io.api.data.XPathStatement;

/**
 * Validation rule for the constraint "fx-52"
 * 
 * fx-52 (Mandatory): If fxOption/americanExercise exists, then fxOption/americanExercise/expiryDate must be after tradeHeader/tradeDate
 */
public class Fx52Rule extends XPathRule {
	/**
	 * Holds the single shared rule, built on the first getInstance call.
	 */
	private static ValidationRule instance = null;

	/**
	 * The check is guarded by fxOption/americanExercise being present. An expiryDate equal to
	 * tradeDate matches "<=" and is reported.
	 */
	private Fx52Rule() {
		// Set the XPath statement
		this.setStatement(new XPathStatement("fxOption/americanExercise and fxOption/americanExercise/expiryDate <= tradeHeader/tradeDate",true,false));
		// Set the error message and the name of the constraint
		this.setErrorMessage("fx-52 (Mandatory): If fxOption/americanExercise exists, then fxOption/americanExercise/expiryDate must be after tradeHeader/tradeDate");
		// The name must match the "fx-52" message prefix.
		this.setName("fx-52");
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

			instance = new Fx52Rule();

		}

		return instance;

	}

}
