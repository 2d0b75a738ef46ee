/*
 * Builds the single shared rule cd-16. A credit default swap with exactly one reference obligation
 * and multiple valuation dates must use AverageMarket, Highest or AverageHighest as its valuation
 * method. getInstance creates the rule on its first call and hands out the same object afterwards.
 */
package biz.c24.io.fpml.fpmlrules54rec20130813confirmation;

import biz.c24.io.api.data.Annotation;
import biz.c24.io.api.data.Documentation;
import biz.c24.io.api.data.ValidationRule;
import biz.c24.io.api.data.ValidationSeverityEnum;
import biz.c24.io.api.data.XPathRule;
import biz.c24.io.api.data.XPathStatement;

public class Cd16Rule extends XPathRule {
	private static ValidationRule instance;
	
	private Cd16Rule(){
		super();
		// The three != tests are joined with and, so the expression matches only when the method
		// differs from all three allowed values. With valuationMethod Highest the middle test is
		// false, so the whole expression is false and no error is raised. With valuationMethod
		// Market all three are true, so it matches.
		setStatement(new XPathStatement("(count(generalTerms/referenceInformation/referenceObligation) = 1) and (count(cashSettlementTerms/valuationDate/multipleValuationDates) > 0) and ((cashSettlementTerms/valuationMethod != 'AverageMarket') and  (cashSettlementTerms/valuationMethod != 'Highest') and  (cashSettlementTerms/valuationMethod != 'AverageHighest'))", true, false));
		setErrorMessage("cd-16 (Mandatory) : If there is exactly one generalTerms/referenceInformation/referenceObligation, and cashSettlementTerms/valuationDate/multipleValuationDates exists, then the value of cashSettlementTerms/valuationMethod must be AverageMarket, Highest, or AverageHighest. ");
		setName("cd-16");
		setAnnotation(new Annotation(new Documentation[]{new Documentation("(for $creditDefaultSwap as element(*, CreditDefaultSwap) in //element(*, CreditDefaultSwap)\nreturn res:pretty-result(xs:NMTOKEN(\"cd-16\"), if ((count($creditDefaultSwap/generalTerms/referenceInformation/referenceObligation) eq 1) and exists($creditDefaultSwap/cashSettlementTerms/valuationDate/multipleValuationDates)) then $creditDefaultSwap/cashSettlementTerms/valuationMethod = (\"AverageMarket\", \"Highest\", \"AverageHighestMarket\") else true(), $creditDefaultSwap, ()))", null, "")}, null));
		setSeverity(ValidationSeverityEnum.ERROR);
		addDependentPredicateCode("P1");
	}
	
	public static ValidationRule getInstance(){
		if(instance==null) instance = new Cd16Rule();
		return instance;
	}
}
