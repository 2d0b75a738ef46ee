/*
 * Sets up rule cd-1b, the counterpart of cd-1. A trade's date must not fall before the unadjusted
 * effective date of its credit default swap.
 */
package biz.c24.io.fpml.fpmlrules54rec20130813confirmation;

import biz.c24.io.api.data.Annotation;
import biz.c24.io.api.data.Documentation;
import biz.c24.io.api.data.ValidationRule;
import biz.c24.io.api.data.ValidationSeverityEnum;
import biz.c24.io.api.data.XPathRule;
import biz.c24.io.api.data.XPathStatement;

public class Cd1bRule extends XPathRule {
	private static ValidationRule instance;
	
	private Cd1bRule(){
		super();
		// The leading effectiveDate test mirrors the exists filter in the annotation. A trade date
		// earlier than the effective date makes both parts true, so the rule matches. A missing
		// effectiveDate stops the match at the first part.
		setStatement(new XPathStatement("creditDefaultSwap/generalTerms/effectiveDate and (tradeHeader/tradeDate < creditDefaultSwap/generalTerms/effectiveDate/unadjustedDate)", true, false));
		setErrorMessage("cd-1b (Mandatory): tradeHeader/tradeDate must be after creditDefaultSwap/generalTerms/effectiveDate/unadjustedDate. ");
		setName("cd-1b");
		setAnnotation(new Annotation(new Documentation[]{new Documentation("(for $trade as element(*, Trade) in //element(*, Trade)[$fun:creditIndexPreCondition][exists(creditDefaultSwap/generalTerms/effectiveDate)]\nreturn res:pretty-result(xs:NMTOKEN(\"cd-1b\"), $trade/tradeHeader/tradeDate ge $trade/creditDefaultSwap/generalTerms/effectiveDate/unadjustedDate, $trade", null, "")}, null));
		setSeverity(ValidationSeverityEnum.ERROR);
		addDependentPredicateCode("P1");
		// Registers P11 where cd-1 registers P10, and both register it after P1.
		addDependentPredicateCode("P11");
	}
	
	public static ValidationRule getInstance(){
		if(instance==null) instance = new Cd1bRule();
		return instance;
	}
}
