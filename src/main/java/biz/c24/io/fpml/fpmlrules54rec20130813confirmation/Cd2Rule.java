/*
 * Builds rule cd-2 as one shared XPathRule whose constructor sets the XPath test, message, name,
 * XQuery annotation, ERROR severity and the predicate code P1; getInstance returns it.
 */
package biz.c24.io.fpml.fpmlrules54rec20130813confirmation;

import biz.c24.io.api.data.Annotation;
import biz.c24.io.api.data.Documentation;
import biz.c24.io.api.data.ValidationRule;
import biz.c24.io.api.data.ValidationSeverityEnum;
import biz.c24.io.api.data.XPathRule;
import biz.c24.io.api.data.XPathStatement;

/**
 * cd-2(Mandatory) : If calculationAgent is present, it may contain only calculationAgentPartyReference elements or calculationAgentParty with the value AsSpecifiedInMasterAgreement. 
 */
public class Cd2Rule extends XPathRule {

	private static ValidationRule instance;
	
	private Cd2Rule (){
		// In XPath, != against an empty node-set is false. So a calculationAgent holding only
		// calculationAgentPartyReference does not match the predicate. A calculationAgentParty
		// with any value other than AsSpecifiedInMasterAgreement does match, which makes the
		// expression true.
		setStatement(new XPathStatement("calculationAgent and calculationAgent[calculationAgentParty != 'AsSpecifiedInMasterAgreement']", true, false));
		setErrorMessage("cd-2 (Mandatory) : If calculationAgent is present, it may contain only calculationAgentPartyReference elements or calculationAgentParty with the value AsSpecifiedInMasterAgreement.");
		setName("cd-2");
	// The annotation's XQuery runs over every Trade and requires each calculationAgent to pass.
	setAnnotation(new Annotation(new Documentation[]{new Documentation("(for $trade as element(*, Trade) in //element(*, Trade)\n" + 
            "return res:pretty-result(xs:NMTOKEN(\"cd-2\"),  every $calculationAgent in $trade/calculationAgent satisfies (($calculationAgent/calculationAgentParty = \"AsSpecifiedInMasterAgreement\") or $calculationAgent/calculationAgentPartyReference), $trade, ())) ", null, "")}, null));
		setSeverity(ValidationSeverityEnum.ERROR);
	addDependentPredicateCode("P1");
		
		
	}
	
	public static ValidationRule getInstance(){
		if (instance == null)
			instance = new Cd2Rule();
		return instance;
	}

}
