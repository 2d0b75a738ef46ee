/*
 * Declares the cd-11 XPath rule at error severity, which requires an allGuarantees element; one
 * shared instance is returned by getInstance.
 */
package biz.c24.io.fpml.fpmlrules54rec20130813confirmation;

import biz.c24.io.api.data.ValidationRule;
import biz.c24.io.api.data.ValidationSeverityEnum;
import biz.c24.io.api.data.XPathRule;
import biz.c24.io.api.data.XPathStatement;

public class Cd11Rule extends XPathRule
{
    private static ValidationRule instance;

    private Cd11Rule()
    {
        // The expression is true when the context element has no allGuarantees child, which is the
        // failing case. The LongForm and ISDA2003 conditions named in the message are not tested
        // by this expression.
        this.setStatement(new XPathStatement("not (allGuarantees) ", true, false));
        this.setErrorMessage("cd-11 (Mandatory) : If condition LongForm is true, and if condition ISDA2003 is true, then allGuarantees must exist.");
        this.setName("cd-11");
        // In the documentation text, those two conditions appear as predicate filters on each
        // ReferenceInformation element, applied before exists(allGuarantees) is checked.
        this.setAnnotation(
                new biz.c24.io.api.data.Annotation(
                        new biz.c24.io.api.data.Documentation[] {
                                new biz.c24.io.api.data.Documentation("(for $referenceInformation as element(*, ReferenceInformation) in //element(*, ReferenceInformation)[$fun:longFormPreCondition][$fun:iSDA2003PreCondition]\nreturn res:pretty-result(xs:NMTOKEN(\"cd-11\"), " +
                                        "exists" +
                                        "($referenceInformation/allGuarantees), " +
                                        "$referenceInformation, ()))", null, "")
                        },
                        null
                ));
        this.setSeverity(ValidationSeverityEnum.ERROR);
                // Three predicate codes, P1, P7 and P9, are registered as dependencies of this
                // rule.
                addDependentPredicateCode("P1");
addDependentPredicateCode("P7");
addDependentPredicateCode("P9");
    }

    public static ValidationRule getInstance()
    {
        if (instance == null)
            instance = new Cd11Rule();
        return instance;
    }
}
