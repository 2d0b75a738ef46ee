/*
 * Defines eqd-31 as one shared XPathRule that flags a trade whose equityEffectiveDate is on or
 * before the trade date. A single statement covers four product branches, equityOption,
 * equityForward, brokerEquityOption and equityOptionTransactionSupplement, and compares each one
 * with tradeHeader/tradeDate. getInstance builds the rule on first use and reuses it.
 */
package biz.c24.io.fpml.fpmlrules54rec20130813confirmation;

import biz.c24.io.api.data.Annotation;
import biz.c24.io.api.data.Documentation;
import biz.c24.io.api.data.ValidationRule;
import biz.c24.io.api.data.ValidationSeverityEnum;
import biz.c24.io.api.data.XPathRule;
import biz.c24.io.api.data.XPathStatement;

/**
 * fpml-5-4-recommendation-errata-20130813-confirmation
 * 
 *          If equityEffectiveDate exists, then the equityEffectiveDate of an
 *          equity option must be strictly after the tradeDate.
 * 
 * 
 */
public class Eqd31Rule extends XPathRule {
	private static ValidationRule instance;

	private Eqd31Rule() {
		// Each branch is guarded by exists, so a product without equityEffectiveDate adds nothing.
		// The branches are joined by or, so one failing product is enough. An effective date equal
		// to the trade date fails because <= includes equality, while the next day passes.
		setStatement(new XPathStatement(
				"(exists(equityOption/equityEffectiveDate) and (equityOption/equityEffectiveDate <= tradeHeader/tradeDate)) or (exists(equityForward/equityEffectiveDate) and (equityForward/equityEffectiveDate <= tradeHeader/tradeDate)) or (exists(brokerEquityOption/equityEffectiveDate) and (brokerEquityOption/equityEffectiveDate <= tradeHeader/tradeDate)) or (exists(equityOptionTransactionSupplement/equityEffectiveDate) and (equityOptionTransactionSupplement/equityEffectiveDate <= tradeHeader/tradeDate))  ",
				true, false));
		setErrorMessage(
				"eqd-31 (Mandatory): If equityEffectiveDate exists, then the equityEffectiveDate of an equity option must be strictly after the tradeDate.");
		setName("eqd-31");
		setAnnotation(new Annotation(new Documentation[] { new Documentation(
				"(for $trade in (//element(*, Trade)|//element(*, Contract)|//element(*, Strategy))[equityOption/equityEffectiveDate]\nreturn res:pretty-result(xs:NMTOKEN(\"eqd-23\"), $trade/equityOption/equityEffectiveDate ge $trade/tradeHeader/tradeDate, $trade))",
				null, "") }, null));
		setSeverity(ValidationSeverityEnum.ERROR);
		addDependentPredicateCode("P2");
	}

	public static ValidationRule getInstance() {
		if (instance == null) {
			instance = new Eqd31Rule();
		}
		return instance;
	}
}
