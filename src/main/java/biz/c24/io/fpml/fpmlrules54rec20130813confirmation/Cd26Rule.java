/*
 * Provides rule cd-26 as one lazily built XPathRule, configured in its constructor with an XPath
 * test, message, name, XQuery annotation, ERROR severity and the predicate code P1.
 */
package biz.c24.io.fpml.fpmlrules54rec20130813confirmation;

import biz.c24.io.api.data.Annotation;
import biz.c24.io.api.data.Documentation;
import biz.c24.io.api.data.ValidationRule;
import biz.c24.io.api.data.ValidationSeverityEnum;
import biz.c24.io.api.data.XPathRule;
import biz.c24.io.api.data.XPathStatement;

/**
 * cd-26 (Mandatory): If feeLeg/singlePayment/adjustablePaymentDate is present, then feeLeg/singlePayment/adjustablePaymentDate > generalTerms/effectiveDate/unadjustedDate. 
 */
public class Cd26Rule extends XPathRule {

	private static ValidationRule instance;
	
	private Cd26Rule (){
		// The count guard makes the expression false when no adjustablePaymentDate exists.
		// Otherwise the <= comparison matches the violating case. A payment date equal to the
		// effective date is therefore flagged, because the rule requires a strictly later date.
		setStatement(new XPathStatement("count(feeLeg/singlePayment/adjustablePaymentDate) > 0 and feeLeg/singlePayment/adjustablePaymentDate <= generalTerms/effectiveDate/unadjustedDate", true, false));
		setErrorMessage("cd-26 (Mandatory): If feeLeg/singlePayment/adjustablePaymentDate is present, then feeLeg/singlePayment/adjustablePaymentDate > generalTerms/effectiveDate/unadjustedDate. ");
		setName("cd-26");
	// The annotated XQuery applies to every CreditDefaultSwap with no form precondition, and it
	// states the passing case with gt.
	setAnnotation(new Annotation(new Documentation[]{new Documentation("(for $creditDefaultSwap as element(*, CreditDefaultSwap) in //element(*, CreditDefaultSwap)\n" + 
            "return res:pretty-result(xs:NMTOKEN(\"cd-26\"), if (exists($creditDefaultSwap/feeLeg/singlePayment/adjustablePaymentDate)) then ($creditDefaultSwap/feeLeg/singlePayment/adjustablePaymentDate gt $creditDefaultSwap/generalTerms/effectiveDate/unadjustedDate) else true(), $creditDefaultSwap, ()))", null, "")}, null));
		setSeverity(ValidationSeverityEnum.ERROR);
	addDependentPredicateCode("P1");
		
		
	}
	
	public static ValidationRule getInstance(){
		if (instance == null)
			instance = new Cd26Rule();
		return instance;
	}

}
