/*
 * Defines rule cd-20 as a lazily created singleton. It rejects any credit default swap carrying
 * protectionTerms/obligations/notContingent.
 */
package biz.c24.io.fpml.fpmlrules54rec20130813confirmation;

import biz.c24.io.api.data.Annotation;
import biz.c24.io.api.data.Documentation;
import biz.c24.io.api.data.ValidationRule;
import biz.c24.io.api.data.ValidationSeverityEnum;
import biz.c24.io.api.data.XPathRule;
import biz.c24.io.api.data.XPathStatement;

public class Cd20Rule extends XPathRule {
	private static ValidationRule instance;
	
	private Cd20Rule(){
		super();
		// The count > 0 test matches with one or more notContingent elements. The annotation
		// restricts checking to swaps that pass fun:iSDA2003PreCondition.
		setStatement(new XPathStatement("count(protectionTerms/obligations/notContingent) > 0", true, false));
		setErrorMessage("cd-20 (Mandatory) - Preconditions: ISDA2003: protectionTerms/obligation/notContingent must not be present. ");
		setName("cd-20");
		setAnnotation(new Annotation(new Documentation[]{new Documentation("(for $creditDefaultSwap as element(*, CreditDefaultSwap) in //element(*, CreditDefaultSwap)[$fun:iSDA2003PreCondition]\nreturn res:pretty-result(xs:NMTOKEN(\"cd-20\"), not(exists($creditDefaultSwap/protectionTerms/obligations/notContingent)), $creditDefaultSwap, ()))", null, "")}, null));
		setSeverity(ValidationSeverityEnum.ERROR);
		addDependentPredicateCode("P1");
		// Registers P7 after P1.
		addDependentPredicateCode("P7");
	}
	
	public static ValidationRule getInstance(){
		if(instance==null) instance = new Cd20Rule();
		return instance;
	}
}
