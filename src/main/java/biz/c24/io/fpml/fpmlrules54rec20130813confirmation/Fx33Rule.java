package biz.c24.io.fpml.fpmlrules54rec20130813confirmation;

import biz.c24.io.api.data.Annotation;
import biz.c24.io.api.data.Documentation;
import biz.c24.io.api.data.ValidationRule;
import biz.c24.io.api.data.ValidationSeverityEnum;
import biz.c24.io.api.data.XPathRule;
import biz.c24.io.api.data.XPathStatement;

/**
 * Validation rule for the constraint "fx-33"
 * 
 * fx-33 (Mandatory): Maturity date must be greater than Start date
 */
public class Fx33Rule extends XPathRule {
	/**
	 * Holds the single shared rule; it stays null until the first getInstance call.
	 */
	private static ValidationRule instance = null;

	/**
	 * The statement is written as the failing case, so a maturityDate equal to startDate also
	 * fails. For example, a start and maturity both on the same day match "<=".
	 */
	private Fx33Rule() {
		// Set the XPath statement
		this.setStatement(new XPathStatement("maturityDate <= startDate",true,false));
		// Set the error message and the name of the constraint
		this.setErrorMessage("fx-33 (Mandatory): Maturity date must be greater than Start date");
		// The name "fx-33" has to match the prefix used in the error message.
		this.setName("fx-33");
		// Add the annotation
		this.setAnnotation(new Annotation(new Documentation[] {new Documentation( "for $termDeposit in //element(*, TermDeposit)\nreturn res:pretty-result(xs:NMTOKEN(\"fx-33\"), $termDeposit/maturityDate gt $termDeposit/startDate, $termDeposit, ())"  ,null,"")},null)         );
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

		// Lazy creation without locking; concurrent first calls may each construct a rule.
		if (instance == null) {

			instance = new Fx33Rule();

		}

		return instance;

	}

}
