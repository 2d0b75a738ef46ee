/*
 * Defines validation rule cd-22 as one shared XPathRule: the private constructor sets its XPath
 * test, error message, name, XQuery annotation, ERROR severity and the dependent predicate codes
 * P1 and P8, and getInstance hands out that single object.
 */
package biz.c24.io.fpml.fpmlrules54rec20130813confirmation;

import biz.c24.io.api.data.Annotation;
import biz.c24.io.api.data.Documentation;
import biz.c24.io.api.data.ValidationRule;
import biz.c24.io.api.data.ValidationSeverityEnum;
import biz.c24.io.api.data.XPathRule;
import biz.c24.io.api.data.XPathStatement;

/**
 * cd-22 (Mandatory): If the condition ShortForm is true, then the following elements must not exist: protectionTerms/creditEvents/bankruptcy, protectionTerms/creditEvents/failureToPay, protectionTerms/creditEvents/repudiationMoratorium, protectionTerms/creditEvents/obligationDefault, protectionTerms/creditEvents/obligationAcceleration. 
 */
public class Cd22Rule extends XPathRule {

	/**
	 * Holds the one instance and stays null until getInstance is first called.
	 */
	private static ValidationRule instance;
	
	private Cd22Rule (){
		// The expression matches the case that the message forbids. Each count is 0 or more, so
		// any one of the five credit-event elements being present makes the whole disjunction
		// true. For example, a single bankruptcy element gives a count of 1, which is greater than
		// 0. The expression has no ShortForm test of its own.
		setStatement(new XPathStatement("(count(protectionTerms/creditEvents/bankruptcy) > 0 or count(protectionTerms/creditEvents/failureToPay) >0 or count(protectionTerms/creditEvents/repudiationMoratorium) >0 or count(protectionTerms/creditEvents/obligationDefault) >0 or count(protectionTerms/creditEvents/obligationAcceleration) >0) ", true, false));
		setErrorMessage("cd-22 (Mandatory): If the condition ShortForm is true, then the following elements must not exist: protectionTerms/creditEvents/bankruptcy, protectionTerms/creditEvents/failureToPay, protectionTerms/creditEvents/repudiationMoratorium, protectionTerms/creditEvents/obligationDefault, protectionTerms/creditEvents/obligationAcceleration. ");
		setName("cd-22");
	// The annotation keeps an XQuery form of the same check as documentation text. It states the
	// passing case, wrapped in not(), so it is the negation of the statement.
	setAnnotation(new Annotation(new Documentation[]{new Documentation("(for $creditDefaultSwap as element(*, CreditDefaultSwap) in //element(*, CreditDefaultSwap)[$fun:shortFormPreCondition]\n" + 
            "return res:pretty-result(xs:NMTOKEN(\"cd-22\"), not(exists($creditDefaultSwap/protectionTerms/creditEvents/bankruptcy) \n" + 
            "\tor exists($creditDefaultSwap/protectionTerms/creditEvents/failureToPay) \n" + 
            "\tor exists($creditDefaultSwap/protectionTerms/creditEvents/repudiationMoratorium) \n" + 
            "\tor exists($creditDefaultSwap/protectionTerms/creditEvents/obligationDefault) \n" + 
            "\tor exists($creditDefaultSwap/protectionTerms/creditEvents/obligationAcceleration)), $creditDefaultSwap, ()))", null, "")}, null));
		setSeverity(ValidationSeverityEnum.ERROR);
	addDependentPredicateCode("P1");
	addDependentPredicateCode("P8");
		
		
	}
	
	public static ValidationRule getInstance(){
		if (instance == null)
			instance = new Cd22Rule();
		return instance;
	}

}
