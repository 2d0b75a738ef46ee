/*
 * Holds the ird-9 XPath rule with error severity, whose expression matches a stream that has a
 * compoundingMethod but no resetDates element.
 */
package biz.c24.io.fpml.fpmlrules54rec20130813confirmation;

import biz.c24.io.api.data.Annotation;
import biz.c24.io.api.data.Documentation;
import biz.c24.io.api.data.ValidationRule;
import biz.c24.io.api.data.ValidationSeverityEnum;
import biz.c24.io.api.data.XPathRule;
import biz.c24.io.api.data.XPathStatement;

public class Ird9Rule extends XPathRule{
	private static ValidationRule instance;

	private Ird9Rule()
	{
// Matches only when both parts hold; a stream without compoundingMethod never matches, whether
// resetDates is there or not.
setStatement(new XPathStatement("(calculationPeriodAmount/calculation/compoundingMethod and "+
"not(resetDates))",true,false));
setErrorMessage("ird-9 (Mandatory): calculationPeriodAmount/calculation/compoundingMethod "+
"can only be present if a resetDates element is present. ");
setName("ird-9");
// The XQuery form in the annotation states the passing condition, if compoundingMethod exists then
// resetDates must exist, which is the negation of the XPath expression above.
Documentation[] docs = {
new Documentation("for $interestRateStream as element(*, InterestRateStream) in //element(*, InterestRateStream)\n" +
		"return res:pretty-result(xs:NMTOKEN(\"ird-9\"), if (exists($interestRateStream/calculationPeriodAmount/calculation/compoundingMethod)) then exists($interestRateStream/resetDates) else true(), $interestRateStream, ())\n", null, "")
};
setAnnotation(new Annotation( docs, null));
	
setSeverity(ValidationSeverityEnum.ERROR);
addDependentPredicateCode("P5");
	
	}

	public static ValidationRule getInstance()
	{
		if (instance == null)
			instance = new Ird9Rule();
		return instance;
	}
}
