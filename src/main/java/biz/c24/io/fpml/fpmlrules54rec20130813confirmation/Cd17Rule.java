/*
 * Holds rule cd-17 as a lazily built singleton. When a credit default swap names more than one
 * reference obligation and has a single valuation date, its valuation method must be BlendedMarket
 * or BlendedHighest.
 */
package biz.c24.io.fpml.fpmlrules54rec20130813confirmation;

import biz.c24.io.api.data.Annotation;
import biz.c24.io.api.data.Documentation;
import biz.c24.io.api.data.ValidationRule;
import biz.c24.io.api.data.ValidationSeverityEnum;
import biz.c24.io.api.data.XPathRule;
import biz.c24.io.api.data.XPathStatement;

public class Cd17Rule extends XPathRule {
	private static ValidationRule instance;
	
	private Cd17Rule(){
		super();
		// Differs from cd-15 only in the > 1 count and the allowed values. Two referenceObligation
		// elements, a singleValuationDate and valuationMethod Market make it match. Exactly one
		// obligation leaves the case to cd-15.
		setStatement(new XPathStatement("(count(generalTerms/referenceInformation/referenceObligation) > 1) and (count(cashSettlementTerms/valuationDate/singleValuationDate) > 0) and ((cashSettlementTerms/valuationMethod != 'BlendedMarket') and  (cashSettlementTerms/valuationMethod != 'BlendedHighest'))", true, false));
		setErrorMessage("cd-17 (Mandatory) : If there is more than one generalTerms/referenceInformation/referenceObligation, and cashSettlementTerms/valuationDate/singleValuationDate exists, then the value of cashSettlementTerms/valuationMethod must be BlendedMarket or BlendedHighest");
		setName("cd-17");
		setAnnotation(new Annotation(new Documentation[]{new Documentation("(for $creditDefaultSwap as element(*, CreditDefaultSwap) in //element(*, CreditDefaultSwap)\nreturn res:pretty-result(xs:NMTOKEN(\"cd-17\"), if ((count($creditDefaultSwap/generalTerms/referenceInformation/referenceObligation) gt 1) and exists($creditDefaultSwap/cashSettlementTerms/valuationDate/singleValuationDate)) then $creditDefaultSwap/cashSettlementTerms/valuationMethod = (\"BlendedMarket\", \"BlendedHighest\") else true(), $creditDefaultSwap, ()))", null, "")}, null));
		setSeverity(ValidationSeverityEnum.ERROR);
		addDependentPredicateCode("P1");
	}
	
	public static ValidationRule getInstance(){
		// Later calls skip the constructor and return the stored rule.
		if(instance==null) instance = new Cd17Rule();
		return instance;
	}
}
