/*
 * Defines rule ird-57 as an XPath rule on an interest rate stream's calculation period frequency.
 * It reports an error when a monthly or yearly period is paired with a weekday, NONE or SFE roll
 * convention. getInstance lazily builds one shared instance. The constructor sets the statement,
 * the error message, the name, a documentation annotation, ERROR severity and predicate code P5.
 */
package biz.c24.io.fpml.fpmlrules54rec20130813confirmation;

import biz.c24.io.api.data.Annotation;
import biz.c24.io.api.data.Documentation;
import biz.c24.io.api.data.ValidationRule;
import biz.c24.io.api.data.ValidationSeverityEnum;
import biz.c24.io.api.data.XPathRule;
import biz.c24.io.api.data.XPathStatement;

/**
 * XPathRule ird-57
 * 
 * C24 Test Statement 1:
 * (period = 'M' or period = 'Y') and (rollConvention = 'NONE' or rollConvention = 'SFE' or rollConvention = 'MON' or rollConvention = 'TUE' or rollConvention = 'WED' or rollConvention = 'THU' or rollConvention = 'FRI' or rollConvention = 'SAT' or rollConvention = 'SUN')				
 */
public class Ird57Rule extends XPathRule {

    private static ValidationRule instance;

    /**
     * Every caller gets the same object, which is created on the first call.
     */
    public static ValidationRule getInstance() {
        if (instance == null) {
            instance = new Ird57Rule();
        }

        return instance;
    }

    private Ird57Rule() {
        // The expression holds only when both groups match. For example, period 'M' with
        // rollConvention 'FRI' is true, period 'Y' with '15' is false, and period 'D' is false
        // with any roll convention.
        setStatement(new XPathStatement("(period = 'M' or period = 'Y') and (rollConvention = 'NONE' or rollConvention = 'SFE' or rollConvention = 'MON' or rollConvention = 'TUE' or rollConvention = 'WED' or rollConvention = 'THU' or rollConvention = 'FRI' or rollConvention = 'SAT' or rollConvention = 'SUN')  ", true, false));
        setErrorMessage("ird-57 (Mandatory): When the period is \"M\" or \"Y,\" the rollConvention cannot be a week day, \"NONE\" or \"SFE\" ");
        setName("ird-57");
        // The annotation holds the rule as a query over every parametric InterestRateStream, kept
        // as documentation text alongside the executable statement.
        setAnnotation(new Annotation(new Documentation[] { new Documentation("for $interestRateStream  as element(*, InterestRateStream) in //element(*, InterestRateStream)[calculationPeriodDates/calculationPeriodFrequency/rollConvention != (fpml:RollConventionEnum(\"NONE\"), fpml:RollConventionEnum(\"SFE\"), fpml:RollConventionEnum(\"MON\"), fpml:RollConventionEnum(\"TUE\"), fpml:RollConventionEnum(\"WED\"), fpml:RollConventionEnum(\"THU\"), fpml:RollConventionEnum(\"FRI\"), fpml:RollConventionEnum(\"SAT\"), fpml:RollConventionEnum(\"SUN\"))][fun:isParametric(.)]\nreturn res:pretty-result(xs:NMTOKEN(\"ird-57\"), $interestRateStream/calculationPeriodDates/calculationPeriodFrequency/period = (fpml:PeriodEnum('M'), fpml:PeriodEnum('Y')), $interestRateStream, ())", null, "") }, null));
        setSeverity(ValidationSeverityEnum.ERROR);
        addDependentPredicateCode("P5");
    }
}
