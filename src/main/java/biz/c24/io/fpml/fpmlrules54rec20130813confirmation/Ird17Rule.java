/*
 * Declares rule ird-17 as a single shared XPath rule at error severity. It requires the unadjusted
 * termination date of an interest rate stream to be later than lastRegularPeriodEndDate.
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
 *	<p>terminationDate/unadjustedDate > lastRegularPeriodEndDate.
 *	<p>Conditional Predicate Manager Codes:<br>P5
 */
public class Ird17Rule extends XPathRule {
	private static ValidationRule instance;
	private Ird17Rule () {
	// The statement is the negation of the stated requirement. It matches when the termination
	// date is on or before lastRegularPeriodEndDate, and it has no separate test for whether that
	// element exists.
	setStatement(new XPathStatement("terminationDate/unadjustedDate <= lastRegularPeriodEndDate", true, false));
	setErrorMessage("ird-17 (Mandatory) : terminationDate/unadjustedDate > lastRegularPeriodEndDate. ");
	setName("ird-17");
	// The annotation keeps the query form of the check using gt, limited to streams that
	// fun:isParametric accepts.
	setAnnotation(new Annotation(new Documentation [] {new Documentation("for $interestRateStream as element(*, InterestRateStream) in //element(*, InterestRateStream)[fun:isParametric(.)]\nreturn res:pretty-result(xs:NMTOKEN(\"ird-17\"), $interestRateStream/calculationPeriodDates/terminationDate/unadjustedDate gt $interestRateStream/calculationPeriodDates/lastRegularPeriodEndDate, $interestRateStream, ())",null,"")}, null));
	setSeverity(ValidationSeverityEnum.ERROR);
    addDependentPredicateCode("P5");
	}
	
	public static ValidationRule getInstance() {
	// The instance is created on the first call only, and each later call returns it again.
	if( instance == null ) { instance = new Ird17Rule(); }
	return instance;
	}
}
