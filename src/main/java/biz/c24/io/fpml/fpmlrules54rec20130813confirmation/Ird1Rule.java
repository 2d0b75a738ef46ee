/*
 * Declares rule ird-1 as a single shared XPath rule at error severity. It enforces that an
 * interest rate stream has resetDates exactly when its calculation holds a floating or inflation
 * rate calculation.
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
 *	<p>resetDates must be present if and only if a floatingRateCalculation or inflationRateCalculation element is present in the calculationPeriodAmount/calculation element.
 *	<p>Conditional Predicate Manager Codes:<br>P5
 */
public class Ird1Rule extends XPathRule {
	private static ValidationRule instance;
	private Ird1Rule () {
	// The statement lists three violating cases. A floating calculation without resetDates makes
	// the first disjunct true. An inflation calculation without resetDates makes the second true.
	// resetDates with neither calculation makes the third true. A stream with neither calculation
	// and no resetDates makes all three false and passes, and so does a floating calculation that
	// has resetDates.
	setStatement(new XPathStatement("(calculationPeriodAmount/calculation/floatingRateCalculation and not(resetDates)) or (calculationPeriodAmount/calculation/inflationRateCalculation and not(resetDates)) or  (resetDates and not(calculationPeriodAmount/calculation/floatingRateCalculation) and not(calculationPeriodAmount/calculation/inflationRateCalculation))", true, false));
	setErrorMessage("ird-1 (Mandatory): resetDates must be present if and only if a floatingRateCalculation or inflationRateCalculation element is present in the calculationPeriodAmount/calculation element. ");
	setName("ird-1");
	// The annotation's query only covers streams that have one of the two calculations and checks
	// that resetDates exists, so it reflects just the first two cases of the statement.
	setAnnotation(new Annotation(new Documentation [] {new Documentation("for $interestRateStream as element(*, InterestRateStream) in //element(*, InterestRateStream)[exists(calculationPeriodAmount/calculation/(floatingRateCalculation|inflationRateCalculation))]\nreturn res:pretty-result(xs:NMTOKEN(\"ird-1\"), exists($interestRateStream/resetDates), $interestRateStream, ())\n",null,"")}, null));
	setSeverity(ValidationSeverityEnum.ERROR);
    addDependentPredicateCode("P5");
	}
	
	public static ValidationRule getInstance() {
	// The instance is created on the first call only, and every later call returns the same
	// object.
	if( instance == null ) { instance = new Ird1Rule(); }
	return instance;
	}
}
