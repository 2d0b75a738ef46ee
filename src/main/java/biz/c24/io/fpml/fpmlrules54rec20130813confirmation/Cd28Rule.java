/*
 * Sets up rule cd-28 as one shared XPathRule whose constructor fills in the XPath test, message,
 * name, XQuery annotation, ERROR severity and the predicate code P1.
 */
package biz.c24.io.fpml.fpmlrules54rec20130813confirmation;

import biz.c24.io.api.data.Annotation;
import biz.c24.io.api.data.Documentation;
import biz.c24.io.api.data.ValidationRule;
import biz.c24.io.api.data.ValidationSeverityEnum;
import biz.c24.io.api.data.XPathRule;
import biz.c24.io.api.data.XPathStatement;

/**
 * cd-28 (Mandatory): If feeLeg/periodicPayment/firstPaymentDate is present, then feeLeg/periodicPayment/firstPaymentDate > generalTerms/effectiveDate/unadjustedDate. 
 */
public class Cd28Rule extends XPathRule {

	private static ValidationRule instance;
	
	private Cd28Rule (){
		// With no firstPaymentDate, the count guard makes the expression false. When one exists,
		// <= flags a first payment on or before the effective date, so equal dates fail the rule.
		setStatement(new XPathStatement("count(feeLeg/periodicPayment/firstPaymentDate) > 0 and feeLeg/periodicPayment/firstPaymentDate <= generalTerms/effectiveDate/unadjustedDate", true, false));
		setErrorMessage("cd-28 (Mandatory): If feeLeg/periodicPayment/firstPaymentDate is present, then feeLeg/periodicPayment/firstPaymentDate > generalTerms/effectiveDate/unadjustedDate. ");
		setName("cd-28");
	// The annotated XQuery covers every CreditDefaultSwap with no form precondition, and it uses
	// gt for the passing case.
	setAnnotation(new Annotation(new Documentation[]{new Documentation("(for $creditDefaultSwap as element(*, CreditDefaultSwap) in //element(*, CreditDefaultSwap)\n" + 
            "return res:pretty-result(xs:NMTOKEN(\"cd-28\"), if (exists($creditDefaultSwap/feeLeg/periodicPayment/firstPaymentDate)) then ($creditDefaultSwap/feeLeg/periodicPayment/firstPaymentDate gt $creditDefaultSwap/generalTerms/effectiveDate/unadjustedDate) else true(), $creditDefaultSwap, ()))", null, "")}, null));
		setSeverity(ValidationSeverityEnum.ERROR);
	addDependentPredicateCode("P1");
		
		
	}
	
	public static ValidationRule getInstance(){
		if (instance == null)
			instance = new Cd28Rule();
		return instance;
	}

}
