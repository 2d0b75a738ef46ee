/*
 * Defines rule cd-25 as a single shared XPathRule whose constructor sets the XPath test, message,
 * name, XQuery annotation, ERROR severity and the predicate codes P1 and P9; getInstance builds it
 * on demand.
 */
package biz.c24.io.fpml.fpmlrules54rec20130813confirmation;

import biz.c24.io.api.data.Annotation;
import biz.c24.io.api.data.Documentation;
import biz.c24.io.api.data.ValidationRule;
import biz.c24.io.api.data.ValidationSeverityEnum;
import biz.c24.io.api.data.XPathRule;
import biz.c24.io.api.data.XPathStatement;

/**
 * cd-25 (Mandatory) - Preconditions: LongForm: If physicalSettlementTerms is present them it must contain settlementCurrency, physicalSettlementPeriod, escrow and deliverableObligations/accruedInterest. 
 */
public class Cd25Rule extends XPathRule {

	private static ValidationRule instance;
	
	private Cd25Rule (){
		// The leading count(physicalSettlementTerms) != 0 guards the check. With no
		// physicalSettlementTerms, the expression is false whatever the children are. When it is
		// present, lacking any one of the four children (for example escrow) makes that count 0
		// and the expression true.
		setStatement(new XPathStatement("count(physicalSettlementTerms) != 0 and (count(physicalSettlementTerms/settlementCurrency) = 0 or count(physicalSettlementTerms/physicalSettlementPeriod) = 0 or count(physicalSettlementTerms/escrow) = 0 or count(physicalSettlementTerms/deliverableObligations/accruedInterest) = 0)", true, false));
		setErrorMessage("cd-25 (Mandatory) - Preconditions: LongForm: If physicalSettlementTerms is present them it must contain settlementCurrency, physicalSettlementPeriod, escrow and deliverableObligations/accruedInterest. ");
		setName("cd-25");
	// The annotation's XQuery uses if/then/else to return true() when physicalSettlementTerms is
	// absent, which matches the guard in the statement.
	setAnnotation(new Annotation(new Documentation[]{new Documentation("(for $creditDefaultSwap as element(*, CreditDefaultSwap) in //element(*, CreditDefaultSwap)[$fun:longFormPreCondition]\n" + 
            "return res:pretty-result(xs:NMTOKEN(\"cd-25\"), if (exists($creditDefaultSwap/physicalSettlementTerms)) then (exists($creditDefaultSwap/physicalSettlementTerms/settlementCurrency) and exists($creditDefaultSwap/physicalSettlementTerms/physicalSettlementPeriod) and exists($creditDefaultSwap/physicalSettlementTerms/escrow) and exists($creditDefaultSwap/physicalSettlementTerms/deliverableObligations/accruedInterest)) else true(), $creditDefaultSwap, ()))", null, "")}, null));
		setSeverity(ValidationSeverityEnum.ERROR);
	addDependentPredicateCode("P1");
	addDependentPredicateCode("P9");
		
		
	}
	
	/**
	 * Lazily creates the single instance; repeated calls return the same object.
	 */
	public static ValidationRule getInstance(){
		if (instance == null)
			instance = new Cd25Rule();
		return instance;
	}

}
