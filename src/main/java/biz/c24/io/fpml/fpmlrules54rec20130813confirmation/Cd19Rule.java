/*
 * Defines rule cd-19, which forbids a set of protection terms and general terms elements on a
 * credit default swap. Its message ties it to the ISDA1999Credit condition. Any one listed element
 * being present makes the statement match. The rule is created lazily and shared through
 * getInstance.
 */
package biz.c24.io.fpml.fpmlrules54rec20130813confirmation;

import biz.c24.io.api.data.Annotation;
import biz.c24.io.api.data.Documentation;
import biz.c24.io.api.data.ValidationRule;
import biz.c24.io.api.data.ValidationSeverityEnum;
import biz.c24.io.api.data.XPathRule;
import biz.c24.io.api.data.XPathStatement;

public class Cd19Rule extends XPathRule {
	private static ValidationRule instance;
	
	private Cd19Rule(){
		super();
		// The alternatives are joined with or. A path used as a boolean is true when it selects at
		// least one node. So a swap whose only listed element is generalTerms/substitution still
		// matches, and a swap with none of them does not.
		setStatement(new XPathStatement("(protectionTerms/creditEvents/creditEventNotice/businessCenter or protectionTerms/creditEvents/restructuring/multipleHolderObligation or protectionTerms/creditEvents/restructuring/multipleCreditEventNotices or generalTerms/referenceInformation/allGuarantees or generalTerms/indexReferenceInformation or generalTerms/substitution or generalTerms/modifiedEquityDelivery)", true, false));
		setErrorMessage("cd-19 (Mandatory) : If the condition ISDA1999Credit is true, then the following elements must not exist: protectionTerms/creditEvents/creditEventNotice/businessCenter, protectionTerms/creditEvents/restructuring/multipleHolderObligation, protectionTerms/creditEvents/restructuring/multipleCreditEventNotices, generalTerms/referenceInformation/allGuarantees, generalTerms/indexReferenceInformation, generalTerms/substitution, generalTerms/modifiedEquityDelivery.");
		setName("cd-19");
		// The annotation limits the check to swaps that pass fun:iSDA1999PreCondition. It wraps
		// the same element list in not(...), which is the passing form of the statement.
		setAnnotation(new Annotation(new Documentation[]{new Documentation("(for $creditDefaultSwap as element(*, CreditDefaultSwap) in //element(*, CreditDefaultSwap)[$fun:iSDA1999PreCondition]\nreturn res:pretty-result(xs:NMTOKEN(\"cd-19\"), not(exists($creditDefaultSwap/protectionTerms/creditEvents/creditEventNotice/businessCenter) or exists($creditDefaultSwap/protectionTerms/creditEvents/restructuring/multipleHolderObligation) or exists($creditDefaultSwap/protectionTerms/creditEvents/restructuring/multipleCreditEventNotices) or exists($creditDefaultSwap/generalTerms/referenceInformation/allGuarantees) or exists($creditDefaultSwap/generalTerms/indexReferenceInformation) or exists($creditDefaultSwap/generalTerms/substitution) or exists($creditDefaultSwap/generalTerms/modifiedEquityDelivery)), $creditDefaultSwap, ()))", null, "")}, null));
		setSeverity(ValidationSeverityEnum.ERROR);
		// This rule registers two predicate codes, P1 and then P6, whereas cd-15 through cd-18
		// register only P1.
		addDependentPredicateCode("P1");
		addDependentPredicateCode("P6");
	}
	
	public static ValidationRule getInstance(){
		if(instance==null) instance = new Cd19Rule();
		return instance;
	}
}
