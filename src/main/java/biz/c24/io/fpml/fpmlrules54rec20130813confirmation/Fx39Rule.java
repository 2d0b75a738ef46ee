package biz.c24.io.fpml.fpmlrules54rec20130813confirmation;

import biz.c24.io.api.data.ValidationRule;
import biz.c24.io.api.data.ValidationSeverityEnum;
import biz.c24.io.api.data.XPathRule;
import biz.c24.io.api.data.XPathStatement;

/**
 * Validation rule for the constraint "fx-39"
 * 
 * fx-39 (Mandatory): The value of fxSingleLeg/valueDate or the value of both fxSingleLeg/currency1ValueDate and fxSingleLeg/currency2ValueDate > tradeHeader/tradeDate
 */
public class Fx39Rule extends XPathRule {
	/**
	 * Holds the single shared rule, built on the first getInstance call.
	 */
	private static ValidationRule instance = null;

	/**
	 * Each date is tested only if it is present, and any one date on or before tradeDate matches.
	 * Without an fxSingleLeg the statement never matches.
	 */
	private Fx39Rule() {
		// Set the XPath statement
		this.setStatement(new XPathStatement("fxSingleLeg and ((fxSingleLeg/valueDate and (fxSingleLeg/valueDate <= tradeHeader/tradeDate)) or (fxSingleLeg/currency1ValueDate and (fxSingleLeg/currency1ValueDate <= tradeHeader/tradeDate)) or (fxSingleLeg/currency2ValueDate and (fxSingleLeg/currency2ValueDate <= tradeHeader/tradeDate)))",true,false));
		// Set the error message and the name of the constraint
		this.setErrorMessage("fx-39 (Mandatory): The value of fxSingleLeg/valueDate or the value of both fxSingleLeg/currency1ValueDate and fxSingleLeg/currency2ValueDate > tradeHeader/tradeDate");
		// The name must match the "fx-39" message prefix.
		this.setName("fx-39");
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

			instance = new Fx39Rule();

		}

		return instance;

	}

}
