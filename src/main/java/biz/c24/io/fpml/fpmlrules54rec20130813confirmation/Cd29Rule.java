/*
 * Defines rule cd-29 as a single lazily created XPathRule, configured with an XPath test, message,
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
 * cd-29 (Mandatory): If feeLeg/periodicPayment/firstPaymentDate and generalTerms/scheduledTerminationDate are present, then feeLeg/periodicPayment/firstPaymentDate < generalTerms/scheduledTerminationDate/unadjustedDate. 
 */
public class Cd29Rule extends XPathRule {

	private static ValidationRule instance;
	
	private Cd29Rule (){
		// The expression is false unless firstPaymentDate and scheduledTerminationDate both exist.
		// When they do, >= matches a first payment on or after the termination date, so equal
		// dates are reported.
		setStatement(new XPathStatement("count(feeLeg/periodicPayment/firstPaymentDate) > 0 and count(generalTerms/scheduledTerminationDate) > 0 and feeLeg/periodicPayment/firstPaymentDate >= generalTerms/scheduledTerminationDate/unadjustedDate", true, false));
		setErrorMessage("cd-29 (Mandatory): If feeLeg/periodicPayment/firstPaymentDate and generalTerms/scheduledTerminationDate are present, then feeLeg/periodicPayment/firstPaymentDate < generalTerms/scheduledTerminationDate/unadjustedDate. ");
		setName("cd-29");
	// In the annotated XQuery, the existence test is on scheduledTerminationDate/adjustableDate.
	// Its comparison reads adjustableDate/unadjustedDate with lt.
	setAnnotation(new Annotation(new Documentation[]{new Documentation("(for $creditDefaultSwap as element(*, CreditDefaultSwap) in //element(*, CreditDefaultSwap)\n" + 
            "return res:pretty-result(xs:NMTOKEN(\"cd-29\"), if (exists($creditDefaultSwap/feeLeg/periodicPayment/firstPaymentDate) and exists($creditDefaultSwap/generalTerms/scheduledTerminationDate/adjustableDate)) then ($creditDefaultSwap/feeLeg/periodicPayment/firstPaymentDate lt $creditDefaultSwap/generalTerms/scheduledTerminationDate/adjustableDate/unadjustedDate) else true(), $creditDefaultSwap, ()))", null, "")}, null));
		setSeverity(ValidationSeverityEnum.ERROR);
	addDependentPredicateCode("P1");
		
		
	}
	
	/**
	 * Builds the rule on the first call and returns that same object on every call.
	 */
	public static ValidationRule getInstance(){
		if (instance == null)
			instance = new Cd29Rule();
		return instance;
	}

}
