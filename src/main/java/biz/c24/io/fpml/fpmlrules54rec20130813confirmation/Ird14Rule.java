/*
 * Declares rule ird-14 as a single shared XPath rule at error severity. It is evaluated against an
 * interest rate stream and requires the unadjusted termination date to be later than the
 * unadjusted effective date.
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
 *	<p>terminationDate/unadjustedDate > effectiveDate/unadjustedDate.
 *	<p>Conditional Predicate Manager Codes:<br>P5
 */
public class Ird14Rule extends XPathRule {
	private static ValidationRule instance;
	private Ird14Rule () {
	// The statement is the negation of the requirement given in the error message and in the
	// annotation query, which uses gt. It therefore matches the violating case, where termination
	// is on or before the effective date.
	setStatement(new XPathStatement("terminationDate/unadjustedDate <= effectiveDate/unadjustedDate", true, false));
	setErrorMessage("ird-14 (Mandatory) : terminationDate/unadjustedDate > effectiveDate/unadjustedDate. ");
	setName("ird-14");
	// The annotation keeps a query form of the same check, limited to streams that
	// fun:isParametric accepts.
	setAnnotation(new Annotation(new Documentation [] {new Documentation("for $interestRateStream as element(*, InterestRateStream) in //element(*, InterestRateStream)[fun:isParametric(.)]\nreturn res:pretty-result(xs:NMTOKEN(\"ird-14\"), $interestRateStream/calculationPeriodDates/terminationDate/unadjustedDate gt $interestRateStream/calculationPeriodDates/effectiveDate/unadjustedDate, $interestRateStream, ())",null,"")}, null));
	setSeverity(ValidationSeverityEnum.ERROR);
    addDependentPredicateCode("P5");
	}
	
	public static ValidationRule getInstance() {
	// Built on the first call only; later calls return the same object.
	if( instance == null ) { instance = new Ird14Rule(); }
	return instance;
	}
}
