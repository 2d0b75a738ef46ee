/*
 * Defines validation rule cd-15 as one shared object. The rule applies to a credit default swap
 * that has exactly one reference obligation and a single valuation date, and it requires the
 * valuation method to be Market or Highest. The private constructor sets every property once, and
 * getInstance is the only way to reach the object.
 */
package biz.c24.io.fpml.fpmlrules54rec20130813confirmation;

import biz.c24.io.api.data.Annotation;
import biz.c24.io.api.data.Documentation;
import biz.c24.io.api.data.ValidationRule;
import biz.c24.io.api.data.ValidationSeverityEnum;
import biz.c24.io.api.data.XPathRule;
import biz.c24.io.api.data.XPathStatement;

public class Cd15Rule extends XPathRule {
	private static ValidationRule instance;
	
	private Cd15Rule(){
		super();
		// The expression describes the breaking case. For example, one referenceObligation, one
		// singleValuationDate and valuationMethod AverageMarket make all three parts true, so it
		// matches. If valuationMethod is absent, each != against an empty node-set is false, so
		// nothing matches.
		setStatement(new XPathStatement("(count(generalTerms/referenceInformation/referenceObligation) = 1) and (count(cashSettlementTerms/valuationDate/singleValuationDate) > 0) and ((cashSettlementTerms/valuationMethod != 'Market') and (cashSettlementTerms/valuationMethod != 'Highest'))", true, false));
		setErrorMessage("cd-15 (Mandatory) : If there is exactly one generalTerms/referenceInformation/referenceObligation, and cashSettlementTerms/valuationDate/singleValuationDate occurs, then the value of cashSettlementTerms/valuationMethod must be Market or Highest. ");
		setName("cd-15");
		setAnnotation(new Annotation(new Documentation[]{new Documentation("(for $creditDefaultSwap as element(*, CreditDefaultSwap) in //element(*, CreditDefaultSwap)\nreturn res:pretty-result(xs:NMTOKEN(\"cd-15\"), if ((count($creditDefaultSwap/generalTerms/referenceInformation/referenceObligation) eq 1) and exists($creditDefaultSwap/cashSettlementTerms/valuationDate/singleValuationDate)) then $creditDefaultSwap/cashSettlementTerms/valuationMethod = (\"Market\", \"Highest\") else true(), $creditDefaultSwap, ()))", null, "")}, null));
		setSeverity(ValidationSeverityEnum.ERROR);
		addDependentPredicateCode("P1");
	}
	
	public static ValidationRule getInstance(){
		// The first call runs the constructor and stores the result in the static field. Every
		// later call returns that same object.
		if(instance==null) instance = new Cd15Rule();
		return instance;
	}
}
