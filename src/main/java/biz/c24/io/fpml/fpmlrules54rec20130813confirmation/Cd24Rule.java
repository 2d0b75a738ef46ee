/*
 * Sets up rule cd-24 once as a shared XPathRule: its XPath test, message, name, XQuery annotation,
 * ERROR severity and the predicate codes P1 and P9 are filled in by the constructor, and
 * getInstance returns that object.
 */
package biz.c24.io.fpml.fpmlrules54rec20130813confirmation;

import biz.c24.io.api.data.Annotation;
import biz.c24.io.api.data.Documentation;
import biz.c24.io.api.data.ValidationRule;
import biz.c24.io.api.data.ValidationSeverityEnum;
import biz.c24.io.api.data.XPathRule;
import biz.c24.io.api.data.XPathStatement;

/**
 * cd-24 (Mandatory): If the condition LongForm is true, then the following elements must exist: protectionTerms/creditEvents/creditEventNotice, protectionTerms/obligations, generalTerms/referenceInformation/referencePrice. 
 */
public class Cd24Rule extends XPathRule {

	/**
	 * Shared instance, null until it is first requested.
	 */
	private static ValidationRule instance;
	
	private Cd24Rule (){
		// Flags a document that lacks any one of the three required elements. For example, if
		// creditEventNotice and obligations are present but there is no referencePrice, the third
		// count is 0 and the disjunction is true.
		setStatement(new XPathStatement("(count(protectionTerms/creditEvents/creditEventNotice) = 0 or count(protectionTerms/obligations) = 0 or count(generalTerms/referenceInformation/referencePrice) = 0)", true, false));
		setErrorMessage("cd-24 (Mandatory): If the condition LongForm is true, then the following elements must exist: protectionTerms/creditEvents/creditEventNotice, protectionTerms/obligations, generalTerms/referenceInformation/referencePrice. ");
		setName("cd-24");
	// The annotated XQuery also tests protectionTerms/creditEvents itself. It states the passing
	// case with exists calls joined by and, which is the inverse of the statement.
	setAnnotation(new Annotation(new Documentation[]{new Documentation("(for $creditDefaultSwap as element(*, CreditDefaultSwap) in //element(*, CreditDefaultSwap)[$fun:longFormPreCondition]\n" + 
            "return res:pretty-result(xs:NMTOKEN(\"cd-24\"), exists($creditDefaultSwap/protectionTerms/creditEvents) and exists($creditDefaultSwap/protectionTerms/creditEvents/creditEventNotice) and exists($creditDefaultSwap/protectionTerms/obligations) and exists($creditDefaultSwap/generalTerms/referenceInformation/referencePrice), $creditDefaultSwap, ()))", null, "")}, null));
		setSeverity(ValidationSeverityEnum.ERROR);
	addDependentPredicateCode("P1");
	addDependentPredicateCode("P9");
		
		
	}
	
	public static ValidationRule getInstance(){
		if (instance == null)
			instance = new Cd24Rule();
		return instance;
	}

}
