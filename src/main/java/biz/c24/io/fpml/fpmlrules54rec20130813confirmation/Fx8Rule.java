package biz.c24.io.fpml.fpmlrules54rec20130813confirmation;

import biz.c24.io.api.data.Annotation;
import biz.c24.io.api.data.Documentation;
import biz.c24.io.api.data.ValidationRule;
import biz.c24.io.api.data.ValidationSeverityEnum;
import biz.c24.io.api.data.XPathRule;
import biz.c24.io.api.data.XPathStatement;

/**
 * Validation rule for the constraint "fx-8"
 * 
 * fx-8 (Mandatory): Observation Start Date must not be later than the Observation End Date
 */
public class Fx8Rule extends XPathRule {
	/**
	 * Holds the single shared rule, built on the first getInstance call.
	 */
	private static ValidationRule instance = null;

	/**
	 * Only a start strictly later than the end matches, so equal observation dates pass. If either
	 * date is absent, the comparison has nothing to match.
	 */
	private Fx8Rule() {
		// Set the XPath statement
		this.setStatement(new XPathStatement("observationStartDate > observationEndDate",true,false));
		// Set the error message and the name of the constraint
		this.setErrorMessage("fx-8 (Mandatory): Observation Start Date must not be later than the Observation End Date");
		// The name must match the "fx-8" message prefix.
		this.setName("fx-8");
		// Add the annotation
		this.setAnnotation(
			new Annotation(
				new Documentation[] { new Documentation( "for $fxAmericanTrigger in //element(*, FxAmericanTrigger)[exists(observationStartDate)] [exists(observationEndDate)]\nreturn res:pretty-result(xs:NMTOKEN(\"fx-8\"), $fxAmericanTrigger/observationStartDate le $fxAmericanTrigger/observationEndDate, $fxAmericanTrigger, ())"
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

			instance = new Fx8Rule();

		}

		return instance;

	}

}
