/*
 * Declares the ird-49 rule for reset frequencies, linking the presence of weeklyRollConvention to
 * a period of W. It is built once as a shared XPathRule, whose base class evaluates the statement,
 * error message, name and severity set in the private constructor.
 */
package biz.c24.io.fpml.fpmlrules54rec20130813confirmation;

import biz.c24.io.api.data.Annotation;
import biz.c24.io.api.data.Documentation;
import biz.c24.io.api.data.ValidationRule;
import biz.c24.io.api.data.ValidationSeverityEnum;
import biz.c24.io.api.data.XPathRule;
import biz.c24.io.api.data.XPathStatement;

public class Ird49Rule extends XPathRule {
	private static ValidationRule instance;
	
	private Ird49Rule() {
		super();
		// Two cases joined by or, each comparing period with the number of weeklyRollConvention
		// children; and binds tighter than or, so each case is tested as one unit.
		setStatement(new XPathStatement("period = \"W\" and count(weeklyRollConvention)=0 or period != \"W\" and count(weeklyRollConvention) >= 1", true, false));
		setErrorMessage(" ird-49 (Mandatory): weeklyRollConventionshould be present if and only if the period is W");
		setName("ird-49");
		setAnnotation(new Annotation( new Documentation[] {new Documentation("for $resetFrequency as element(*, ResetFrequency) in //element(*, ResetFrequency)\nreturn res:pretty-result(xs:NMTOKEN(\"ird-49\"), fun:iff(exists($resetFrequency/weeklyRollConvention), ($resetFrequency/period eq \"W\")), $resetFrequency, ())" , null, "")}, null));

		setSeverity(ValidationSeverityEnum.ERROR);
		addDependentPredicateCode("P5");
	}

	/**
	 * Creates the rule on first use and returns that same object afterwards.
	 */
	public static ValidationRule getInstance() {
    	if (instance == null) {
    		instance = new Ird49Rule();
    	}
		return instance;
	}

}
