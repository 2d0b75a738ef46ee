package biz.c24.io.fpml.fpmlrules54rec20130813confirmation;

import biz.c24.io.api.data.ValidationRule;
import biz.c24.io.api.data.ValidationSeverityEnum;
import biz.c24.io.api.data.XPathRule;
import biz.c24.io.api.data.XPathStatement;

/**
 * Validation rule for the constraint "fx-40"
 * 
 * fx-40 (Mandatory): If fxSwap exists, then the value of all fxSwap/nearLeg/valueDate, or the value of both fxSwap/ nearLeg/currency1ValueDate and fxSwap/ nearLeg/currency2ValueDate must be after tradeHeader/tradeDate.
 */
public class Fx40Rule extends XPathRule {
	/**
	 * Holds the single shared rule, built on the first getInstance call.
	 */
	private static ValidationRule instance = null;

	/**
	 * The three near-leg dates are each checked only when present, and the checks are joined by
	 * "or". Any one date on or before tradeDate matches, so a same-day value date is reported.
	 */
	private Fx40Rule() {
		// Set the XPath statement
		this.setStatement(new XPathStatement("(fxSwap/nearLeg/valueDate and (fxSwap/nearLeg/valueDate <= tradeHeader/tradeDate)) or (fxSwap/nearLeg/currency1ValueDate and (fxSwap/nearLeg/currency1ValueDate <= tradeHeader/tradeDate)) or (fxSwap/nearLeg/currency2ValueDate and (fxSwap/nearLeg/currency2ValueDate <= tradeHeader/tradeDate))",true,false));
		// Set the error message and the name of the constraint
		this.setErrorMessage("fx-40 (Mandatory): If fxSwap exists, then the value of all fxSwap/nearLeg/valueDate, or the value of both fxSwap/ nearLeg/currency1ValueDate and fxSwap/ nearLeg/currency2ValueDate must be after tradeHeader/tradeDate.");
		// The name must match the "fx-40" message prefix.
		this.setName("fx-40");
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

			instance = new Fx40Rule();

		}

		return instance;

	}

}
