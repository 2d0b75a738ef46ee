package biz.c24.io.fpml.fpmlrules54rec20130813confirmation;

import biz.c24.io.api.data.Annotation;
import biz.c24.io.api.data.Documentation;
import biz.c24.io.api.data.ValidationRule;
import biz.c24.io.api.data.ValidationSeverityEnum;
import biz.c24.io.api.data.XPathRule;
import biz.c24.io.api.data.XPathStatement;

/**
 * Validation rule for the constraint "fx-32"
 * 
 * fx-32 (Mandatory): If payerPartyReference/@href equal to receiverPartyReference/@href, then payerAccountReference/@href and receiverAccountReference/@href must exist and the @href attribute of payerAccountReference must not be equal to the @href attribute of receiverAccountReference
 */
public class Fx32Rule extends XPathRule {
	/**
	 * Holds the single shared rule once getInstance has built it; it stays null until the first
	 * call.
	 */
	private static ValidationRule instance = null;

	/**
	 * Private so that getInstance is the only way to obtain this rule. The statement, message,
	 * name, severity and predicate code are all fixed here and never changed afterwards.
	 */
	private Fx32Rule() {
		// Set the XPath statement
		this.setStatement(new XPathStatement("(payerPartyReference/@href = receiverPartyReference/@href and  (not(payerAccountReference/@href) or not(receiverAccountReference/@href)   or payerAccountReference/@href = receiverAccountReference/@href))", true, false));
		// Set the error message and the name of the constraint
		this.setErrorMessage("fx-32 (Mandatory): If payerPartyReference/@href equal to receiverPartyReference/@href, then payerAccountReference/@href and receiverAccountReference/@href must exist and the @href attribute of payerAccountReference must not be equal to the @href attribute of receiverAccountReference");
		// The name must stay "fx-32" to match the prefix of the error message and the constraint
		// it reports.
		this.setName("fx-32");
		// Add the annotation
		this.setAnnotation(new Annotation(
				new Documentation[] { new Documentation("for $termDeposit in //element(*, TermDeposit)\nreturn res:pretty-result(xs:NMTOKEN(\"fx-32\"), $termDeposit/initialPayerReference/@href ne $termDeposit/initialReceiverReference/@href, $termDeposit, ())",
						null, "") }, null));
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

		// The check and the assignment are not synchronized, so two threads arriving together can
		// each build an instance; the last write is the one kept.
		if (instance == null) {

			instance = new Fx32Rule();
		}

		return instance;

	}
}
