/*
 * Sets up rule cd-31 as one lazily created XPathRule with an XPath test, message, name, XQuery
 * annotation, ERROR severity and the predicate code P1. Its XPath paths are relative to the node
 * being checked, which the annotation gives as a PeriodicPayment.
 */
package biz.c24.io.fpml.fpmlrules54rec20130813confirmation;

import biz.c24.io.api.data.Annotation;
import biz.c24.io.api.data.Documentation;
import biz.c24.io.api.data.ValidationRule;
import biz.c24.io.api.data.ValidationSeverityEnum;
import biz.c24.io.api.data.XPathRule;
import biz.c24.io.api.data.XPathStatement;

/**
 * cd-31 (Mandatory): If both element firstPaymentDate and lastRegularPaymentDate exist, then firstPaymentDate < lastRegularPaymentDate. 
 */
public class Cd31Rule extends XPathRule {

	private static ValidationRule instance;
	
	private Cd31Rule (){
		// Both counts must be non-zero before the comparison runs, so a lone firstPaymentDate
		// makes the expression false. The >= comparison flags equal dates, because
		// firstPaymentDate must be strictly earlier.
		setStatement(new XPathStatement("count(firstPaymentDate) > 0 and count(lastRegularPaymentDate) > 0 and firstPaymentDate >= lastRegularPaymentDate", true, false));
		setErrorMessage("cd-31 (Mandatory): If both element firstPaymentDate and lastRegularPaymentDate exist, then firstPaymentDate < lastRegularPaymentDate. ");
		setName("cd-31");
	setAnnotation(new Annotation(new Documentation[]{new Documentation("(for $periodicPayment as element(*, PeriodicPayment) in //element(*, PeriodicPayment)\n" + 
            "return res:pretty-result(xs:NMTOKEN(\"cd-31\"), if (exists($periodicPayment/firstPaymentDate) and exists($periodicPayment/lastRegularPaymentDate)) then ($periodicPayment/firstPaymentDate lt $periodicPayment/lastRegularPaymentDate) else true(), $periodicPayment, ()))", null, "")}, null));
		setSeverity(ValidationSeverityEnum.ERROR);
	addDependentPredicateCode("P1");
		
		
	}
	
	/**
	 * Builds the rule on the first call only, and later calls return that object.
	 */
	public static ValidationRule getInstance(){
		if (instance == null)
			instance = new Cd31Rule();
		return instance;
	}

}
