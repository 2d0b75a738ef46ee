/*
 * Supplies rule cd-18 as one shared instance. A credit default swap with more than one reference
 * obligation and multiple valuation dates must use AverageBlendedMarket or AverageBlendedHighest
 * as its valuation method.
 */
package biz.c24.io.fpml.fpmlrules54rec20130813confirmation;

import biz.c24.io.api.data.Annotation;
import biz.c24.io.api.data.Documentation;
import biz.c24.io.api.data.ValidationRule;
import biz.c24.io.api.data.ValidationSeverityEnum;
import biz.c24.io.api.data.XPathRule;
import biz.c24.io.api.data.XPathStatement;

public class Cd18Rule extends XPathRule {
	private static ValidationRule instance;
	
	private Cd18Rule(){
		super();
		// Together with cd-15, cd-16 and cd-17, this rule covers the four pairings of obligation
		// count (one or more than one) with valuation date kind (single or multiple). For example,
		// three obligations, a multipleValuationDates element and valuationMethod BlendedMarket
		// make every part true, so the error is raised.
		setStatement(new XPathStatement("(count(generalTerms/referenceInformation/referenceObligation) > 1) and (count(cashSettlementTerms/valuationDate/multipleValuationDates) > 0) and ((cashSettlementTerms/valuationMethod != 'AverageBlendedMarket') and  (cashSettlementTerms/valuationMethod != 'AverageBlendedHighest'))", true, false));
		setErrorMessage("cd-18 (Mandatory) : If there is more than one generalTerms/referenceInformation/referenceObligation, and cashSettlementTerms/valuationDate/multipleValuationDates exists, then the value of cashSettlementTerms/valuationMethod must be AverageBlendedMarket or AverageBlendedHighest. ");
		setName("cd-18");
		// The XQuery text states the passing condition, the opposite of the statement above, and
		// is attached as documentation.
		setAnnotation(new Annotation(new Documentation[]{new Documentation("(for $creditDefaultSwap as element(*, CreditDefaultSwap) in //element(*, CreditDefaultSwap)\nreturn res:pretty-result(xs:NMTOKEN(\"cd-18\"), if ((count($creditDefaultSwap/generalTerms/referenceInformation/referenceObligation) gt 1) and exists($creditDefaultSwap/cashSettlementTerms/valuationDate/multipleValuationDates)) then $creditDefaultSwap/cashSettlementTerms/valuationMethod = (\"AverageBlendedMarket\", \"AverageBlendedHighest\") else true(), $creditDefaultSwap, ()))", null, "")}, null));
		setSeverity(ValidationSeverityEnum.ERROR);
		addDependentPredicateCode("P1");
	}
	
	public static ValidationRule getInstance(){
		if(instance==null) instance = new Cd18Rule();
		return instance;
	}
}
