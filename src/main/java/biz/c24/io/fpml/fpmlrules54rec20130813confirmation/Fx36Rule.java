package biz.c24.io.fpml.fpmlrules54rec20130813confirmation;

import biz.c24.io.api.data.Annotation;
import biz.c24.io.api.data.Documentation;
import biz.c24.io.api.data.ValidationRule;
import biz.c24.io.api.data.ValidationSeverityEnum;
import biz.c24.io.api.data.XPathRule;
import biz.c24.io.api.data.XPathStatement;

/**
 * Validation rule for the constraint "fx-36"
 * 
 * fx-36 (Mandatory): If fxOption/europeanExercise exists, then fxOption/europeanExercise/expiryDate must be after tradeHeader/tradeDate
 */
public class Fx36Rule extends XPathRule {
	/**
	 * Holds the single shared rule, built on the first getInstance call.
	 */
	private static ValidationRule instance = null;

	/**
	 * The statement first requires fxOption/europeanExercise, so trades without it never match. An
	 * expiryDate equal to tradeDate fails, because only a strictly later expiry passes. The
	 * annotation text refers to a different path and does not drive the check.
	 */
	private Fx36Rule() {
		
		// Set the XPath statement
		this.setStatement(new XPathStatement("fxOption/europeanExercise and (fxOption/europeanExercise/expiryDate <= tradeHeader/tradeDate)", true, false));
		// Set the error message and the name of the constraint
		this.setErrorMessage("fx-36 (Mandatory): If fxOption/europeanExercise exists, then fxOption/europeanExercise/expiryDate must be after tradeHeader/tradeDate");
		// The name must stay "fx-36", the same as the message prefix.
		this.setName("fx-36");
		// Add the annotation
		this.setAnnotation(
			new Annotation(
				new Documentation[] { new Documentation( "for $trade in //element(*, Trade)[exists(fxAverageRateOption)]\nreturn res:pretty-result(xs:NMTOKEN(\"fx-36\"), $trade/fxAverageRateOption/expiryDateTime/expiryDate gt $trade/tradeHeader/tradeDate, $trade, ())"  ,null,"")}
				,null)
		);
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

		// Unsynchronized lazy creation, so concurrent first calls can each build an instance.
		if (instance == null) {

			instance = new Fx36Rule();

		}

		return instance;

	}

}
