/*
 * Declares rule ird-16 as a single shared XPath rule at error severity. It requires the unadjusted
 * termination date of an interest rate stream to be later than firstRegularPeriodStartDate.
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
 *	<p>terminationDate/unadjustedDate > firstRegularPeriodStartDate.
 *	<p>Conditional Predicate Manager Codes:<br>P5
 */
public class Ird16Rule extends XPathRule {
	private static ValidationRule instance;
	private Ird16Rule () {
	// The leading firstRegularPeriodStartDate test makes the whole expression false when that
	// element is absent, so streams without it never match. When it is present, a termination date
	// on or before it matches, which is the negation of the message's requirement.
	setStatement(new XPathStatement("firstRegularPeriodStartDate and (terminationDate/unadjustedDate <= firstRegularPeriodStartDate)", true, false));
	setErrorMessage("ird-16 (Mandatory) : terminationDate/unadjustedDate > firstRegularPeriodStartDate. ");
	setName("ird-16");
	// The annotation holds a query form of the same comparison, limited to streams that
	// fun:isParametric accepts.
	setAnnotation(new Annotation(new Documentation [] {new Documentation("for $interestRateStream as element(*, InterestRateStream) in //element(*, InterestRateStream)[fun:isParametric(.)]\nreturn res:pretty-result(xs:NMTOKEN(\"ird-16\"), $interestRateStream/calculationPeriodDates/terminationDate/unadjustedDate gt $interestRateStream/calculationPeriodDates/firstRegularPeriodStartDate, $interestRateStream, ())",null,"")}, null));
	setSeverity(ValidationSeverityEnum.ERROR);
    addDependentPredicateCode("P5");
	}
	
	public static ValidationRule getInstance() {
	if( instance == null ) { instance = new Ird16Rule(); }
	return instance;
	}
}
