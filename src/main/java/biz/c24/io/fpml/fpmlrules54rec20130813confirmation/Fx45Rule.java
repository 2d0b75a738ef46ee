package biz.c24.io.fpml.fpmlrules54rec20130813confirmation;

import biz.c24.io.api.data.ValidationRule;
import biz.c24.io.api.data.ValidationSeverityEnum;
import biz.c24.io.api.data.XPathRule;
import biz.c24.io.api.data.XPathStatement;

/**
 * Validation rule for the constraint "fx-45"
 * 
 * fx-45 (Mandatory): If premium exists, then if buyerPartyReference/@href equal to sellerPartyReference/@href, then buyerAccountReference/@href and sellerAccountReference/@href must exist and buyerAccountReference/@href must be equal to premium/payerAccountReference/@href and sellerAccountReference/@href must be equal to premium/receiverAccountReference/@href otherwise, buyerPartyReference/@href must be equal to premium/payerPartyReference/@href, and sellerPartyReference/@href must be equal to premium/receiverPartyReference/@href
 */
public class Fx45Rule extends XPathRule {
	/**
	 * Holds the single shared rule, built on the first getInstance call.
	 */
	private static ValidationRule instance = null;

	/**
	 * The statement is built from string pieces, so the spaces and parentheses at each join
	 * matter; dropping one changes how the expression groups. Without a premium it never matches.
	 * When buyer and seller are the same party, the account references are checked against the
	 * premium. Otherwise the party references are checked against the premium payer and receiver.
	 */
	private Fx45Rule() {
		// Set the XPath statement
		this.setStatement(new XPathStatement("exists(premium) and ((" + " buyerPartyReference/@href = sellerPartyReference/@href and "
				+ "  (not(buyerAccountReference/@href) or not(sellerAccountReference/@href) "
				+ "or    " + "buyerAccountReference/@href != premium/payerAccountReference/@href or "
				+ "   sellerAccountReference/@href != premium/receiverAccountReference/@href) " + ") or ( "
				+ "buyerPartyReference/@href != sellerPartyReference/@href and  "
				+ "(buyerPartyReference/@href != premium/payerPartyReference/@href or "
				+ "  sellerPartyReference/@href != premium/receiverPartyReference/@href) " + "))", true, false));
		// Set the error message and the name of the constraint
		this.setErrorMessage("fx-45 (Mandatory): If premium exists, then "
				+ "if buyerPartyReference/@href equal to sellerPartyReference/@href, "
				+ "then buyerAccountReference/@href and sellerAccountReference/@href must exist and buyerAccountReference/@href must be equal to premium/payerAccountReference/@href "
				+ "and sellerAccountReference/@href must be equal to premium/receiverAccountReference/@href "
				+ "otherwise, buyerPartyReference/@href must be equal to premium/payerPartyReference/@href, "
				+ "and sellerPartyReference/@href must be equal "
				+ "to premium/receiverPartyReference/@href");
		// The name must match the "fx-45" message prefix.
		this.setName("fx-45");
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

			instance = new Fx45Rule();
		}
		return instance;

	}
}
