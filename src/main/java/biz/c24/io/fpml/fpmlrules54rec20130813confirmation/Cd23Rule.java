/*
 * Builds rule cd-23 as a lazily created shared XPathRule; the constructor sets the XPath test,
 * message, name, XQuery annotation, ERROR severity and the predicate codes P1 and P9.
 */
package biz.c24.io.fpml.fpmlrules54rec20130813confirmation;

import biz.c24.io.api.data.Annotation;
import biz.c24.io.api.data.Documentation;
import biz.c24.io.api.data.ValidationRule;
import biz.c24.io.api.data.ValidationSeverityEnum;
import biz.c24.io.api.data.XPathRule;
import biz.c24.io.api.data.XPathStatement;

/**
 * cd-23 (Mandatory) - Preconditions: LongForm: cashSettlementTerms or physicalSettlementTerms must be present. 
 */
public class Cd23Rule extends XPathRule {

	private static ValidationRule instance;
	
	private Cd23Rule (){
		// Matches only when both settlement-term elements are absent. If either one is present,
		// its count is non-zero and the conjunction is false.
		setStatement(new XPathStatement("count(cashSettlementTerms) = 0 and count(physicalSettlementTerms) = 0", true, false));
		setErrorMessage("cd-23 (Mandatory) - Preconditions: LongForm: cashSettlementTerms or physicalSettlementTerms must be present. ");
		setName("cd-23");
	setAnnotation(new Annotation(new Documentation[]{new Documentation("(for $creditDefaultSwap as element(*, CreditDefaultSwap) in //element(*, CreditDefaultSwap)[$fun:longFormPreCondition]\n" + 
            "return res:pretty-result(xs:NMTOKEN(\"cd-23\"), exists($creditDefaultSwap/cashSettlementTerms) or exists($creditDefaultSwap/physicalSettlementTerms), $creditDefaultSwap, ()))", null, "")}, null));
		setSeverity(ValidationSeverityEnum.ERROR);
	addDependentPredicateCode("P1");
	addDependentPredicateCode("P9");
		
		
	}
	
	/**
	 * Creates the rule on the first call, and later calls return that same object.
	 */
	public static ValidationRule getInstance(){
		if (instance == null)
			instance = new Cd23Rule();
		return instance;
	}

}
