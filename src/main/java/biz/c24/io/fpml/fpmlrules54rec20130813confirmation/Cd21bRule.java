/*
 * Defines rule cd-21b, which rejects credit default swaps that carry settlement terms, certain fee
 * leg amounts, obligations, date adjustments or credit events. Its message ties it to the
 * ShortForm and CreditIndex conditions. The rule is built once in the private constructor and
 * shared through getInstance.
 */
package biz.c24.io.fpml.fpmlrules54rec20130813confirmation;

import biz.c24.io.api.data.Annotation;
import biz.c24.io.api.data.Documentation;
import biz.c24.io.api.data.ValidationRule;
import biz.c24.io.api.data.ValidationSeverityEnum;
import biz.c24.io.api.data.XPathRule;
import biz.c24.io.api.data.XPathStatement;

public class Cd21bRule extends XPathRule {
	private static ValidationRule instance;
	
	private Cd21bRule(){
		super();
		// Tests the whole cashSettlementTerms element rather than its children, so any
		// cashSettlementTerms, even an empty one, matches. Compared with cd-21, it adds
		// protectionTerms/creditEvents and leaves out the allGuarantees and referencePrice tests.
		// For example, a swap whose only listed element is protectionTerms/creditEvents matches
		// here but not under cd-21.
		setStatement(new XPathStatement("(count(cashSettlementTerms) > 0 or count(feeLeg/periodicPayment/fixedAmountCalculation/calculationAmount) > 0 or count(feeLeg/periodicPayment/fixedAmountCalculation/dayCountFraction) > 0 or count(protectionTerms/obligations) > 0 or count(generalTerms/effectiveDate/dateAdjustments) > 0 or count(generalTerms/effectiveDate/dateAdjustmentsReference) > 0 or count(generalTerms/scheduledTerminationDate/dateAdjustments) > 0 or count(generalTerms/scheduledTerminationDate/dateAdjustmentsReference) > 0 or count(generalTerms/dateAdjustments) >0 or count(protectionTerms/creditEvents) >0 or count(physicalSettlementTerms) >0)", true, false));
		setErrorMessage("cd-21b (Mandatory) - Preconditions: ShortForm, CreditIndex: The following elements must not be present: cashSettlementTerms, physicalSettlementTerms, feeLeg/periodicPayment/fixedAmountCalculation/calculationAmount, feeLeg/periodicPayment/fixedAmountCalculation/dayCountFraction, protectionTerms/obligations, generalTerms/effectiveDate/dateAdjustments, generalTerms/effectiveDate/dateAdjustmentsReference, generalTerms/scheduledTerminationDate/dateAdjustments, generalTerms/scheduledTerminationDate/dateAdjustmentsReference, generalTerms/dateAdjustments, protectionTerms/creditEvents.");
		setName("cd-21b");
		// The annotation applies fun:shortFormPreCondition and fun:creditIndexPreCondition as
		// filters. It lists the forbidden elements inside not(...), one per line, as the passing
		// form.
		setAnnotation(new Annotation(new Documentation[]{new Documentation("(for $creditDefaultSwap as element(*, CreditDefaultSwap) in //element(*, CreditDefaultSwap)[$fun:shortFormPreCondition][$fun:creditIndexPreCondition]\nreturn res:pretty-result(xs:NMTOKEN(\"cd-21b\"), not(exists($creditDefaultSwap/cashSettlementTerms) \n\tor exists($creditDefaultSwap/physicalSettlementTerms) \n\tor exists($creditDefaultSwap/feeLeg/periodicPayment/fixedAmountCalculation/calculationAmount) \n\tor exists($creditDefaultSwap/feeLeg/periodicPayment/fixedAmountCalculation/dayCountFraction) \n\tor exists($creditDefaultSwap/protectionTerms/obligations) \n\tor exists($creditDefaultSwap/generalTerms/effectiveDate/dateAdjustments) \n\tor exists($creditDefaultSwap/generalTerms/effectiveDate/dateAdjustmentsReference) \n\tor exists($creditDefaultSwap/generalTerms/scheduledTerminationDate/adjustableDate/dateAdjustments) \n\tor exists($creditDefaultSwap/generalTerms/scheduledTerminationDate/adjustableDate/dateAdjustmentsReference) \n\tor exists($creditDefaultSwap/generalTerms/dateAdjustments) \n\tor exists($creditDefaultSwap/protectionTerms/creditEvents)), $creditDefaultSwap, ()))", null, "")}, null));
		setSeverity(ValidationSeverityEnum.ERROR);
		// Registers P1, P8 and P11. cd-21 uses P10 in place of P11.
		addDependentPredicateCode("P1");
		addDependentPredicateCode("P8");
		addDependentPredicateCode("P11");
	}
	
	public static ValidationRule getInstance(){
		// The first call stores the new rule, and later calls return it without building another.
		if(instance==null) instance = new Cd21bRule();
		return instance;
	}
}
