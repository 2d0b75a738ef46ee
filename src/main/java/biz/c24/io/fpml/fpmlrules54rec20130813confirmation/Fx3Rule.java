package biz.c24.io.fpml.fpmlrules54rec20130813confirmation;

import biz.c24.io.api.data.Annotation;
import biz.c24.io.api.data.Documentation;
import biz.c24.io.api.data.ValidationRule;
import biz.c24.io.api.data.ValidationSeverityEnum;
import biz.c24.io.api.data.XPathRule;
import biz.c24.io.api.data.XPathStatement;

/**
 * Validation rule for the constraint "fx-3"
 * 
 * fx-3 (Mandatory): Rate must equal Spot Rate + Forward Points
 */
public class Fx3Rule extends XPathRule {
	/**
	 * Holds the single shared rule, built on the first getInstance call.
	 */
	private static ValidationRule instance = null;

	/**
	 * The rate is compared only when both forwardPoints and spotRate exist. For example, a
	 * spotRate of 1.30 with forwardPoints of 0.02 needs a rate of exactly 1.32, so any rounding
	 * difference in the rate is reported.
	 */
	private Fx3Rule() {
		// Set the XPath statement
		this.setStatement(new XPathStatement("forwardPoints and spotRate and (rate != (spotRate + forwardPoints))",true,false));
		// Set the error message and the name of the constraint
		this.setErrorMessage("fx-3 (Mandatory): Rate must equal Spot Rate + Forward Points");
		// The name must match the "fx-3" message prefix.
		this.setName("fx-3");
		// Add the annotation
		this.setAnnotation(
			new Annotation(
				new Documentation[] { new Documentation( "for $exchangeRate in //element(*, ExchangeRate)[exists(forwardPoints)]\nreturn res:pretty-result(xs:NMTOKEN(\"fx-3\"), $exchangeRate/rate eq ($exchangeRate/spotRate + $exchangeRate/forwardPoints), $exchangeRate, ())\t\t"
			,null,"")}
		,null));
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

			instance = new Fx3Rule();

		}

		return instance;

	}

}
