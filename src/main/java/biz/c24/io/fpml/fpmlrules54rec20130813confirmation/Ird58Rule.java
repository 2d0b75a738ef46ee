/*
 * Defines rule ird-58 as an XPath rule on an interest rate stream's calculation period frequency.
 * It reports an error when a weekly period has a roll convention other than a weekday, NONE or
 * SFE. getInstance returns a single lazily created instance. The constructor sets the statement,
 * the message, the name, a documentation annotation, ERROR severity and predicate code P5.
 */
package biz.c24.io.fpml.fpmlrules54rec20130813confirmation;

import biz.c24.io.api.data.Annotation;
import biz.c24.io.api.data.Documentation;
import biz.c24.io.api.data.ValidationRule;
import biz.c24.io.api.data.ValidationSeverityEnum;
import biz.c24.io.api.data.XPathRule;
import biz.c24.io.api.data.XPathStatement;

/**
 * XPathRule ird-58
 * 
 * C24 Test Statement 1:
 * period = "W" and (rollConvention != 'NONE' and  rollConvention != 'SFE' and rollConvention != 'MON' and  rollConvention != 'TUE' and rollConvention != 'WED' and  rollConvention != 'THU' and rollConvention != 'FRI' and  rollConvention != 'SAT' and rollConvention != 'SUN')
 */
public class Ird58Rule extends XPathRule {

    private static ValidationRule instance;

    public static ValidationRule getInstance() {
        if (instance == null) {
            instance = new Ird58Rule();
        }

        return instance;
    }

    private Ird58Rule() {
        // The expression is true only for period "W" with a roll convention outside the nine
        // listed values. For example, "W" with "15" is true, "W" with "MON" is false, and "M" with
        // anything is false.
        setStatement(new XPathStatement("period = \"W\" and (rollConvention != 'NONE' and  rollConvention != 'SFE' and rollConvention != 'MON' and  rollConvention != 'TUE' and rollConvention != 'WED' and  rollConvention != 'THU' and rollConvention != 'FRI' and  rollConvention != 'SAT' and rollConvention != 'SUN')", true, false));
        setErrorMessage("ird-58 (Mandatory): When the period is \"W\", the rollConvention must be a week day, \"SFE\" or \"NONE\" ");
        setName("ird-58");
        // The annotation keeps a query form of the rule over parametric InterestRateStream
        // elements, kept as documentation.
        setAnnotation(new Annotation(new Documentation[] { new Documentation("for $interestRateStream  as element(*, InterestRateStream) in //element(*, InterestRateStream)[calculationPeriodDates/calculationPeriodFrequency/rollConvention = (fpml:RollConventionEnum(\"NONE\"), fpml:RollConventionEnum(\"SFE\"), fpml:RollConventionEnum(\"MON\"), fpml:RollConventionEnum(\"TUE\"), fpml:RollConventionEnum(\"WED\"), fpml:RollConventionEnum(\"THU\"), fpml:RollConventionEnum(\"FRI\"), fpml:RollConventionEnum(\"SAT\"), fpml:RollConventionEnum(\"SUN\"))][fun:isParametric(.)]\nreturn res:pretty-result(xs:NMTOKEN(\"ird-58\"), $interestRateStream/calculationPeriodDates/calculationPeriodFrequency/period eq fpml:PeriodEnum(\"W\"), $interestRateStream, ())", null, "") }, null));
        setSeverity(ValidationSeverityEnum.ERROR);
        addDependentPredicateCode("P5");
    }
}
