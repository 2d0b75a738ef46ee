/*
 * Builds a single ERROR-severity validation rule, code P21, that passes only when the evaluated
 * element has at least one noticeDate child; callers get it through getInstance.
 */
package biz.c24.io.fpml.fpmlrules54rec20130813confirmation;

import biz.c24.io.api.data.Annotation;
import biz.c24.io.api.data.Documentation;
import biz.c24.io.api.data.ValidationRule;
import biz.c24.io.api.data.ValidationSeverityEnum;
import biz.c24.io.api.data.XPathRule;
import biz.c24.io.api.data.XPathStatement;

public class P21LoanCheckRule extends XPathRule
{
	private static ValidationRule instance = null;

	private P21LoanCheckRule()
	{
		setStatement(new XPathStatement("count(noticeDate) > 0", true, false ));
		setName("p-21 Loan Check");
		// Stored as annotation text only: for each LoanContract it compares
		// currentInterestRatePeriod/startDate ge effectiveDate.
		setAnnotation(new Annotation(new Documentation[] { new Documentation("for $loanContract in //element(*, LoanContract)\nreturn res:pretty-result(xs:NMTOKEN(\"ln-1\"), $loanContract/currentInterestRatePeriod/startDate ge $loanContract/effectiveDate, $loanContract, ())", null, "") }, null));
		setSeverity(ValidationSeverityEnum.ERROR);
		setPredicateCode("P21");
	};

	public static ValidationRule getInstance()
	{
		// The first call constructs the rule; later calls reuse the object held in the field.
		if ( instance == null )
		{
			instance = new P21LoanCheckRule();
		}

		return instance;
	}
}
