/*
 * Declares the cd-10 XPath rule at error severity, which checks that a guarantor reference inside
 * referenceObligation points at the referenceEntity id. The instance is built once and handed out
 * by getInstance.
 */
package biz.c24.io.fpml.fpmlrules54rec20130813confirmation;

import biz.c24.io.api.data.ValidationRule;
import biz.c24.io.api.data.ValidationSeverityEnum;
import biz.c24.io.api.data.XPathRule;
import biz.c24.io.api.data.XPathStatement;

public class Cd10Rule extends XPathRule
{
    private static ValidationRule instance;

    private Cd10Rule()
    {
        // The expression is stated as the failing case: it is true only when guarantorReference
        // exists and its href differs from referenceEntity/@id. For example, href e1 against id e2
        // gives true, e1 against e1 gives false, and an absent id makes the node-set comparison
        // false.
        this.setStatement(new XPathStatement("referenceObligation/guarantorReference and referenceObligation/guarantorReference/@href != referenceEntity/@id ", true, false));
        this.setErrorMessage("cd-10 (Mandatory) : If referenceObligation/guarantorReference exists, then the attribute @href of this element must be equal to the @id attribute of referenceEntity. ");
        this.setName("cd-10");
        // The annotation holds the positive form of the same check, run over every
        // ReferenceInformation element, and it passes when no guarantorReference exists.
        this.setAnnotation(
                new biz.c24.io.api.data.Annotation(
                        new biz.c24.io.api.data.Documentation[] {
                                new biz.c24.io.api.data.Documentation("(for $referenceInformation as element(*, ReferenceInformation) in //element(*, ReferenceInformation)\nreturn res:pretty-result(xs:NMTOKEN(\"cd-10\"), " +
                                        "if " +
                                        "(" +
                                        "exists($referenceInformation/referenceObligation/guarantorReference)" +
                                        ") " +
                                        "then " +
                                        "(" +
                                        "$referenceInformation/referenceObligation/guarantorReference/@href " +
                                        "eq" +
                                        " $referenceInformation/referenceEntity/@id" +
                                        ") " +
                                        "else " +
                                        "true(), " +
                                        "$referenceInformation, ()))", null, "")
                        },
                        null
                ));
        this.setSeverity(ValidationSeverityEnum.ERROR);
                // Registers predicate code P1 as a dependency of this rule.
                addDependentPredicateCode("P1");
    }

    public static ValidationRule getInstance()
    {
        if (instance == null)
            instance = new Cd10Rule();
        return instance;
    }
}
