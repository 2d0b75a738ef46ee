/*
 * Declares the cd-12 XPath rule at error severity, which requires referencePrice to be
 * non-negative; a single instance is cached.
 */
package biz.c24.io.fpml.fpmlrules54rec20130813confirmation;

import biz.c24.io.api.data.ValidationRule;
import biz.c24.io.api.data.ValidationSeverityEnum;
import biz.c24.io.api.data.XPathRule;
import biz.c24.io.api.data.XPathStatement;

public class Cd12Rule extends XPathRule
{
    private static ValidationRule instance;

    private Cd12Rule()
    {
        // The expression describes the violation: a referencePrice of -1 gives true, while 0 or 5
        // give false. With no referencePrice, the comparison on an empty node-set is false, so a
        // missing price never triggers the rule.
        this.setStatement(new XPathStatement("referencePrice < 0", true, false));
        this.setErrorMessage("cd-12 (Mandatory) : If referencePrice exists, then its value must be greater than or equal to zero. ");
        this.setName("cd-12");
        // The annotation restates the rule in positive form, using ge 0 over every
        // ReferenceInformation element and treating a missing referencePrice as true.
        this.setAnnotation(
                new biz.c24.io.api.data.Annotation(
                        new biz.c24.io.api.data.Documentation[] {
                                new biz.c24.io.api.data.Documentation("(for $referenceInformation as element(*, ReferenceInformation) in //element(*, ReferenceInformation)\nreturn res:pretty-result(xs:NMTOKEN(\"cd-12\"), " +
                                        "if " +
                                        "(" +
                                        "exists($referenceInformation/referencePrice)" +
                                        ") " +
                                        "then " +
                                        "(" +
                                        "$referenceInformation/referencePrice " +
                                        "ge" +
                                        " 0" +
                                        ") " +
                                        "else " +
                                        "true(), " +
                                        "$referenceInformation, ()))", null, "")
                        },
                        null
                ));
        this.setSeverity(ValidationSeverityEnum.ERROR);
                // P1 is registered as this rule's dependent predicate code.
                addDependentPredicateCode("P1");
    }

    public static ValidationRule getInstance()
    {
        // The rule is created lazily; subsequent calls return the object held in the static field.
        if (instance == null)
            instance = new Cd12Rule();
        return instance;
    }
}
