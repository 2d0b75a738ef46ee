/*
 * Requires an averaging schedule's startDate to be no later than its endDate. It is a singleton
 * XPath rule at error severity.
 */
package biz.c24.io.fpml.fpmlrules54rec20130813confirmation;

import biz.c24.io.api.data.Annotation;
import biz.c24.io.api.data.Documentation;
import biz.c24.io.api.data.ValidationRule;
import biz.c24.io.api.data.ValidationSeverityEnum;
import biz.c24.io.api.data.XPathRule;
import biz.c24.io.api.data.XPathStatement;

public class Eqd24Rule extends XPathRule {
    private Eqd24Rule() {
        // The expression is true only when the start is after the end. Equal dates give false and
        // pass, matching the error message's "before or equal".
        setStatement(new XPathStatement("startDate > endDate",true, false));
        setErrorMessage("eqd-24 (Mandatory): startDate must be before or equal to endDate ");
        setName("eqd-24");
        setAnnotation(new Annotation(new Documentation[]{
                new Documentation("(for $averagingSchedule in //element(*, AveragingSchedule)\n" +
        "return res:pretty-result(xs:NMTOKEN(\"eqd-24\"), $averagingSchedule/startDate lt $averagingSchedule/endDate, $averagingSchedule, ()))",
        null,"")
        },null));
        setSeverity(ValidationSeverityEnum.ERROR);
        addDependentPredicateCode("P2");
    }

    private static ValidationRule instance;
    /**
     * The rule is built on the first call and reused afterwards.
     */
    public static ValidationRule getInstance() {
        if(instance == null) {
            instance = new Eqd24Rule();
        }
        return instance;
    }
}
