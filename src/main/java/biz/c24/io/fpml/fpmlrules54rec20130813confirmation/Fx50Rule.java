package biz.c24.io.fpml.fpmlrules54rec20130813confirmation;

import biz.c24.io.api.data.ValidationRule;
import biz.c24.io.api.data.ValidationSeverityEnum;
import biz.c24.io.api.data.XPathRule;
import biz.c24.io.api.data.XPathStatement;

/**
 * Validation rule for the constraint "fx-50"
 * 
 * fx-50 (Mandatory): If currency1ValueDate exists, then currency1ValueDate must not be equal to currency2ValueDate.
 */
public class Fx50Rule extends XPathRule {
	/**
	 * Holds the single shared rule, built on the first getInstance call.
	 */
	private static ValidationRule instance = null;

	/**
	 * The rule matches only when currency1ValueDate exists and equals currency2ValueDate. If
	 * currency2ValueDate is absent, the comparison cannot succeed.
	 */
	private Fx50Rule() {
		// Set the XPath statement
		this.setStatement(new XPathStatement("currency1ValueDate and currency1ValueDate = currency2ValueDate",true,false));
		// Set the error message and the name of the constraint
		this.setErrorMessage("fx-50 (Mandatory): If currency1ValueDate exists, then currency1ValueDate must not be equal to currency2ValueDate.");
		// The name must match the "fx-50" message prefix.
		this.setName("fx-50");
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

			instance = new Fx50Rule();

		}

		return instance;

	}

}
