/*
 * Declares rule ird-18 as a single shared XPath rule at error severity. It requires an interest
 * rate stream's lastRegularPeriodEndDate to be later than its firstRegularPeriodStartDate.
 */
package biz.c24.io.fpml.fpmlrules54rec20130813confirmation;

import biz.c24.io.api.data.Annotation;
import biz.c24.io.api.data.Documentation;
import biz.c24.io.api.data.ValidationRule;
import biz.c24.io.api.data.ValidationSeverityEnum;
import biz.c24.io.api.data.XPathRule;
import biz.c24.io.api.data.XPathStatement;

/**
 *	<p><b>Failure description:</b></p>
 *	<p>lastRegularPeriodEndDate > firstRegularPeriodStartDate.
 *	<p>Conditional Predicate Manager Codes:<br>P5
 */
public class Ird18Rule extends XPathRule {
	private static ValidationRule instance;
	private Ird18Rule () {
	// The statement negates the message's requirement. It matches when the last regular period
	// ends on or before the first regular period starts.
	setStatement(new XPathStatement("lastRegularPeriodEndDate <= firstRegularPeriodStartDate", true, false));
	setErrorMessage("ird-18 (Mandatory) : lastRegularPeriodEndDate > firstRegularPeriodStartDate. ");
	setName("ird-18");
	// The annotation holds the same comparison in query form, using gt, for streams that
	// fun:isParametric accepts.
	setAnnotation(new Annotation(new Documentation [] {new Documentation("for $interestRateStream as element(*, InterestRateStream) in //element(*, InterestRateStream)[fun:isParametric(.)]\nreturn res:pretty-result(xs:NMTOKEN(\"ird-18\"), $interestRateStream/calculationPeriodDates/lastRegularPeriodEndDate gt $interestRateStream/calculationPeriodDates/firstRegularPeriodStartDate, $interestRateStream, ())",null,"")}, null));
	setSeverity(ValidationSeverityEnum.ERROR);
    addDependentPredicateCode("P5");
	}
	
	public static ValidationRule getInstance() {
	// Built on the first call only; later calls return that same object.
	if( instance == null ) { instance = new Ird18Rule(); }
	return instance;
	}
}
