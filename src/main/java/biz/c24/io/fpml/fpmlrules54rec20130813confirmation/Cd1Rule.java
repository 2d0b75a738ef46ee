/*
 * Sets up rule cd-1, which compares a trade's tradeHeader/tradeDate with the unadjusted effective
 * date of its credit default swap. Its paths start at the trade, not at the swap.
 */
package biz.c24.io.fpml.fpmlrules54rec20130813confirmation;

import biz.c24.io.api.data.Annotation;
import biz.c24.io.api.data.Documentation;
import biz.c24.io.api.data.ValidationRule;
import biz.c24.io.api.data.ValidationSeverityEnum;
import biz.c24.io.api.data.XPathRule;
import biz.c24.io.api.data.XPathStatement;

public class Cd1Rule extends XPathRule {
	private static ValidationRule instance;
	
	private Cd1Rule(){
		super();
		// Matches when the trade date is on or after the effective date, the opposite of the lt
		// test in the annotation. If either date is absent, the comparison with an empty node-set
		// is false and nothing matches.
		setStatement(new XPathStatement("tradeHeader/tradeDate >= creditDefaultSwap/generalTerms/effectiveDate/unadjustedDate", true, false));
		setErrorMessage("cd-1 (Mandatory): tradeHeader/tradeDate must be before creditDefaultSwap/generalTerms/effectiveDate/unadjustedDate. ");
		setName("cd-1");
		setAnnotation(new Annotation(new Documentation[]{new Documentation("(for $trade as element(*, Trade) in //element(*, Trade)[$fun:singleNamePreCondition][exists(creditDefaultSwap)]\nreturn res:pretty-result(xs:NMTOKEN(\"cd-1\"), $trade/tradeHeader/tradeDate lt $trade/creditDefaultSwap/generalTerms/effectiveDate/unadjustedDate, $trade", null, "")}, null));
		setSeverity(ValidationSeverityEnum.ERROR);
		// Registers P1 and then P10.
		addDependentPredicateCode("P1");
		addDependentPredicateCode("P10");
	}
	
	public static ValidationRule getInstance(){
		if(instance==null) instance = new Cd1Rule();
		return instance;
	}
}
