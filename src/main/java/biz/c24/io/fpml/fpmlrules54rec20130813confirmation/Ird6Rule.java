/*
 * Holds the ird-6 XPath rule with error severity, which matches a stream whose firstPaymentDate is
 * not after its effective unadjustedDate when both dates exist.
 */
package biz.c24.io.fpml.fpmlrules54rec20130813confirmation;

import biz.c24.io.api.data.ValidationRule;
import biz.c24.io.api.data.ValidationSeverityEnum;
import biz.c24.io.api.data.XPathRule;
import biz.c24.io.api.data.XPathStatement;

public class Ird6Rule extends XPathRule{
	private static ValidationRule instance;

	private Ird6Rule()
	{
// The two existence tests come first, so a stream lacking either date never matches; the <= means
// a firstPaymentDate equal to the unadjusted effective date also matches, in line with the
// message's "must be after".
setStatement(new XPathStatement("paymentDates/firstPaymentDate and calculationPeriodDates/effectiveDate and "+
"paymentDates/firstPaymentDate <= "+
"calculationPeriodDates/effectiveDate/unadjustedDate",true,false));
setErrorMessage("ird-6 (Mandatory): If paymentDates/firstPaymentDate exists, and "+
"if calculationPeriodDates/effectiveDate exists, then paymentDates/firstPaymentDate "+
"must be after calculationPeriodDates/effectiveDate/unadjustedDate");
setName("ird-6");
setSeverity(ValidationSeverityEnum.ERROR);
// Declares P5 as a predicate this rule depends on.
addDependentPredicateCode("P5");
	
	}

	public static ValidationRule getInstance()
	{
		if (instance == null)
			instance = new Ird6Rule();
		return instance;
	}
}
