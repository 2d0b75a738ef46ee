/*
 * Defines rule cd-21, which rejects a long list of cash settlement, fee leg, protection terms and
 * general terms elements. Its message ties it to the ShortForm and SingleName conditions. The
 * constructor sets the statement, message, name, severity and three predicate codes, and sets no
 * annotation. getInstance returns one shared object built on first use.
 */
package biz.c24.io.fpml.fpmlrules54rec20130813confirmation;

import biz.c24.io.api.data.ValidationRule;
import biz.c24.io.api.data.ValidationSeverityEnum;
import biz.c24.io.api.data.XPathRule;
import biz.c24.io.api.data.XPathStatement;

public class Cd21Rule extends XPathRule {
	private static ValidationRule instance;
	
	private Cd21Rule(){
		super();
		// Each term is a count(...) > 0 test, and the terms are joined by or, so one present
		// element is enough. For example, a swap whose only listed element is
		// physicalSettlementTerms matches through the last term. The children of
		// cashSettlementTerms are listed one by one. As a result, an empty cashSettlementTerms
		// element on its own does not match here, whereas it does under cd-21b.
		setStatement(new XPathStatement("(count(cashSettlementTerms/settlementCurrency) > 0 or count(cashSettlementTerms/valuationDate) > 0 or count(cashSettlementTerms/valuationTime) > 0 or count(cashSettlementTerms/quotationMethod) > 0 or count(cashSettlementTerms/quotationAmount) > 0 or count(cashSettlementTerms/minimumQuotationAmount) > 0 or count(cashSettlementTerms/dealer) > 0 or count(cashSettlementTerms/cashSettlementBusinessDays) > 0 or count(cashSettlementTerms/accruedInterest) > 0 or count(cashSettlementTerms/valuationMethod) > 0 or count(feeLeg/periodicPayment/fixedAmountCalculation/calculationAmount) > 0 or count(feeLeg/periodicPayment/fixedAmountCalculation/dayCountFraction) > 0 or count(protectionTerms/obligations) > 0 or count(generalTerms/referenceInformation/allGuarantees) > 0 or count(generalTerms/referenceInformation/referencePrice) > 0 or count(generalTerms/effectiveDate/dateAdjustments) > 0 or count(generalTerms/effectiveDate/dateAdjustmentsReference) > 0 or count(generalTerms/scheduledTerminationDate/dateAdjustments) > 0 or count(generalTerms/scheduledTerminationDate/dateAdjustmentsReference) > 0 or count(generalTerms/dateAdjustments) >0 or count(physicalSettlementTerms) >0)", true, false));
		setErrorMessage("cd-21 (Mandatory) - : If the condition ShortForm is true, and if the condition SingleName is true, then the following elements must not exist: cashSettlementTerms/settlementCurrency, cashSettlementTerms/valuationDate, cashSettlementTerms/valuationTime, cashSettlementTerms/quotationMethod, cashSettlementTerms/quotationAmount, cashSettlementTerms/minimumQuotationAmount, cashSettlementTerms/dealer, cashSettlementTerms/cashSettlementBusinessDays, cashSettlementTerms/accruedInterest, cashSettlementTerms/valuationMethod, physicalSettlementTerms, feeLeg/periodicPayment/fixedAmountCalculation/calculationAmount, feeLeg/periodicPayment/fixedAmountCalculation/dayCountFraction, protectionTerms/obligations, generalTerms/referenceInformation/allGuarantees, generalTerms/referenceInformation/referencePrice, generalTerms/effectiveDate/dateAdjustments, generalTerms/effectiveDate/dateAdjustmentsReference, generalTerms/scheduledTerminationDate//dateAdjustments, generalTerms/scheduledTerminationDate/dateAdjustmentsReference, generalTerms/dateAdjustments. ");
		setName("cd-21");
		setSeverity(ValidationSeverityEnum.ERROR);
		// Three codes are registered in this order: P1, P8 and P10.
		addDependentPredicateCode("P1");
		addDependentPredicateCode("P8");
		addDependentPredicateCode("P10");
	}
	
	public static ValidationRule getInstance(){
		// The static field starts null, so the first call runs the private constructor. Every
		// later call returns the stored rule.
		if(instance==null) instance = new Cd21Rule();
		return instance;
	}
}
