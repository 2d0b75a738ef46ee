/*
 * Holds the ird-8 XPath rule with error severity, whose expression matches a stream where the
 * payer and receiver party references carry the same href.
 */
package biz.c24.io.fpml.fpmlrules54rec20130813confirmation;

import biz.c24.io.api.data.Annotation;
import biz.c24.io.api.data.Documentation;
import biz.c24.io.api.data.ValidationRule;
import biz.c24.io.api.data.ValidationSeverityEnum;
import biz.c24.io.api.data.XPathRule;
import biz.c24.io.api.data.XPathStatement;

public class Ird8Rule extends XPathRule{
	private static ValidationRule instance;

	private Ird8Rule()
	{
// True exactly in the case the message forbids: equal payer and receiver href values.
setStatement(new XPathStatement("payerPartyReference/@href = receiverPartyReference/@href",true,false));
setErrorMessage("ird-8 (Mandatory): payerPartyReference/@href and "+
"receiverPartyReference/@href must not be the same. ");
setName("ird-8");
// The annotation stores the XQuery form, which states the passing case with ne instead of the
// matching case with =.
Documentation[] docs = {
new Documentation("for $interestRateStream as element(*, InterestRateStream) in //element(*, InterestRateStream)\n" +
		"return res:pretty-result(xs:NMTOKEN(\"ird-8\"), $interestRateStream/payerPartyReference/@href ne $interestRateStream/receiverPartyReference/@href, $interestRateStream, ())\n\n", null, "")
};
setAnnotation(new Annotation( docs, null));
	
setSeverity(ValidationSeverityEnum.ERROR);
// Declares P5 as a predicate this rule depends on.
addDependentPredicateCode("P5");
	
	}

	public static ValidationRule getInstance()
	{
		if (instance == null)
			instance = new Ird8Rule();
		return instance;
	}
}
