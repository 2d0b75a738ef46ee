/*
 * Provides rule cd-30 as a single shared XPathRule whose constructor sets the XPath test, message,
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
 * cd-30 (Mandatory): If feeLeg/periodicPayment/lastRegularPaymentDate and generalTerms/scheduledTerminationDate are present, then feeLeg/periodicPayment/lastRegularPaymentDate < generalTerms/scheduledTerminationDate/unadjustedDate. 
 */
public class Cd30Rule extends XPathRule {

	private static ValidationRule instance;
	
	private Cd30Rule (){
		// Both counts must be non-zero for the date test to run; otherwise the expression is
		// false. The >= comparison then matches a last regular payment on or after the termination
		// date, so equal dates are reported.
		setStatement(new XPathStatement("count(feeLeg/periodicPayment/lastRegularPaymentDate) > 0 and count(generalTerms/scheduledTerminationDate) > 0 and feeLeg/periodicPayment/lastRegularPaymentDate >= generalTerms/scheduledTerminationDate/unadjustedDate", true, false));
		setErrorMessage("cd-30 (Mandatory): If feeLeg/periodicPayment/lastRegularPaymentDate and generalTerms/scheduledTerminationDate are present, then feeLeg/periodicPayment/lastRegularPaymentDate < generalTerms/scheduledTerminationDate/unadjustedDate. ");
		setName("cd-30");
	// The annotated XQuery checks that scheduledTerminationDate/adjustableDate exists and compares
	// against its unadjustedDate with lt.
	setAnnotation(new Annotation(new Documentation[]{new Documentation("(for $creditDefaultSwap as element(*, CreditDefaultSwap) in //element(*, CreditDefaultSwap)\n" + 
            "return res:pretty-result(xs:NMTOKEN(\"cd-30\"), if (exists($creditDefaultSwap/feeLeg/periodicPayment/lastRegularPaymentDate) and exists($creditDefaultSwap/generalTerms/scheduledTerminationDate/adjustableDate)) then ($creditDefaultSwap/feeLeg/periodicPayment/lastRegularPaymentDate lt $creditDefaultSwap/generalTerms/scheduledTerminationDate/adjustableDate/unadjustedDate) else true(), $creditDefaultSwap, ()))", null, "")}, null));
		setSeverity(ValidationSeverityEnum.ERROR);
	addDependentPredicateCode("P1");
		
		
	}
	
	/**
	 * Returns the single shared rule and creates it on first use.
	 */
	public static ValidationRule getInstance(){
		if (instance == null)
			instance = new Cd30Rule();
		return instance;
	}

}
