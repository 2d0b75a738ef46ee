/*
 * Supplies rule cd-27 as a single shared XPathRule; the constructor sets its XPath test, message,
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
 * cd-27 (Mandatory): If feeLeg/singlePayment/adjustablePaymentDate exists, and if generalTerms/scheduledTerminationDate exists, then feeLeg/singlePayment/adjustablePaymentDate must be before generalTerms/scheduledTerminationDate/unadjustedDate
 */
public class Cd27Rule extends XPathRule {

	private static ValidationRule instance;
	
	private Cd27Rule (){
		// Both count guards must hold before the date test runs, so if either the payment date or
		// scheduledTerminationDate is missing, the expression is false. The >= comparison makes an
		// equal date a violation, since the payment must come strictly before termination.
		setStatement(new XPathStatement("count(feeLeg/singlePayment/adjustablePaymentDate) > 0 and count(generalTerms/scheduledTerminationDate) > 0 and feeLeg/singlePayment/adjustablePaymentDate >= generalTerms/scheduledTerminationDate/unadjustedDate", true, false));
		setErrorMessage("cd-27 (Mandatory): If feeLeg/singlePayment/adjustablePaymentDate exists, and if generalTerms/scheduledTerminationDate exists, then feeLeg/singlePayment/adjustablePaymentDate must be before generalTerms/scheduledTerminationDate/unadjustedDate");
		setName("cd-27");
	// The annotation's XQuery reads the termination date through adjustableDate/unadjustedDate,
	// both in its existence test and in its lt comparison.
	setAnnotation(new Annotation(new Documentation[]{new Documentation("(for $creditDefaultSwap as element(*, CreditDefaultSwap) in //element(*, CreditDefaultSwap)\n" + 
            "return res:pretty-result(xs:NMTOKEN(\"cd-27\"), if (exists($creditDefaultSwap/feeLeg/singlePayment/adjustablePaymentDate) and exists($creditDefaultSwap/generalTerms/scheduledTerminationDate/adjustableDate/unadjustedDate)) then ($creditDefaultSwap/feeLeg/singlePayment/adjustablePaymentDate lt $creditDefaultSwap/generalTerms/scheduledTerminationDate/adjustableDate/unadjustedDate) else true(), $creditDefaultSwap, ()))", null, "")}, null));
		setSeverity(ValidationSeverityEnum.ERROR);
	addDependentPredicateCode("P1");
		
		
	}
	
	/**
	 * Returns the one shared rule and creates it on first use.
	 */
	public static ValidationRule getInstance(){
		if (instance == null)
			instance = new Cd27Rule();
		return instance;
	}

}
