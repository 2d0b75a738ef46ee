/*
 * Defines rule cd-32 as a single shared XPathRule; the constructor sets its XPath test, message,
 * name, XQuery annotation, ERROR severity and the predicate codes P1 and P9.
 */
package biz.c24.io.fpml.fpmlrules54rec20130813confirmation;

import biz.c24.io.api.data.Annotation;
import biz.c24.io.api.data.Documentation;
import biz.c24.io.api.data.ValidationRule;
import biz.c24.io.api.data.ValidationSeverityEnum;
import biz.c24.io.api.data.XPathRule;
import biz.c24.io.api.data.XPathStatement;

/**
 * cd-32 (Mandatory) - Preconditions: LongForm: If fixedAmountCalculation is present, it must contain calculationAmount and dayCountFraction. 
 */
public class Cd32Rule extends XPathRule {

	private static ValidationRule instance;
	
	private Cd32Rule (){
		// The guard on fixedAmountCalculation makes the expression false when that element is
		// absent. When it is present, missing either dayCountFraction or calculationAmount gives a
		// zero count and a match.
		setStatement(new XPathStatement("count(fixedAmountCalculation) > 0 and (count(fixedAmountCalculation/dayCountFraction) = 0 or count(fixedAmountCalculation/calculationAmount) = 0)", true, false));
		setErrorMessage("cd-32 (Mandatory) - Preconditions: LongForm: If fixedAmountCalculation is present, it must contain calculationAmount and dayCountFraction. ");
		setName("cd-32");
	// The annotated XQuery checks PeriodicPayment elements that meet longFormPreCondition, and it
	// returns true() when fixedAmountCalculation is absent.
	setAnnotation(new Annotation(new Documentation[]{new Documentation("(for $periodicPayment as element(*, PeriodicPayment) in //element(*, PeriodicPayment)[$fun:longFormPreCondition]\n" + 
            "return res:pretty-result(xs:NMTOKEN(\"cd-32\"), if (exists($periodicPayment/fixedAmountCalculation)) then (exists($periodicPayment/fixedAmountCalculation/calculationAmount) and exists($periodicPayment/fixedAmountCalculation/dayCountFraction)) else true(), $periodicPayment, ()))", null, "")}, null));
		setSeverity(ValidationSeverityEnum.ERROR);
	addDependentPredicateCode("P1");
	addDependentPredicateCode("P9");
		
		
	}
	
	public static ValidationRule getInstance(){
		if (instance == null)
			instance = new Cd32Rule();
		return instance;
	}

}
