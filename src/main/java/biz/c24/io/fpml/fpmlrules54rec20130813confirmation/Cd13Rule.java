/*
 * Declares the cd-13 XPath rule at error severity, which requires the buyer reference of a credit
 * event notice's notifying party to match the buyer reference in generalTerms. One instance is
 * cached and reused.
 */
package biz.c24.io.fpml.fpmlrules54rec20130813confirmation;

import biz.c24.io.api.data.ValidationRule;
import biz.c24.io.api.data.ValidationSeverityEnum;
import biz.c24.io.api.data.XPathRule;
import biz.c24.io.api.data.XPathStatement;

public class Cd13Rule extends XPathRule
{
    private static ValidationRule instance;

    private Cd13Rule()
    {
        // The expression is written as the failing case using XPath node-set inequality, so it is
        // true if any notifying-party buyer href differs from any generalTerms buyer href. Hrefs
        // p1 and p2 give true, p1 and p1 give false, and if either path is absent the result is
        // false.
        this.setStatement(new XPathStatement("protectionTerms/creditEvents/creditEventNotice/notifyingParty/buyerPartyReference/@href != generalTerms/buyerPartyReference/@href", true, false));
        this.setErrorMessage("cd-13 (Mandatory) : If protectionTerms/creditEvents/creditEventNotice/notifyingParty/buyerPartyReference is present, its @href attribute must match that of generalTerms/buyerPartyReference. ");
        this.setName("cd-13");
        // The documentation gives the positive form over every CreditDefaultSwap element,
        // comparing with eq only when the notifying-party buyer reference exists.
        this.setAnnotation(
                new biz.c24.io.api.data.Annotation(
                        new biz.c24.io.api.data.Documentation[] {
                                new biz.c24.io.api.data.Documentation("(for $creditDefaultSwap as element(*, CreditDefaultSwap) in //element(*, CreditDefaultSwap)\nreturn res:pretty-result(xs:NMTOKEN(\"cd-13\"), " +
                                        "if " +
                                        "(" +
                                        "exists($creditDefaultSwap/protectionTerms/creditEvents/creditEventNotice/notifyingParty/buyerPartyReference)" +
                                        ") " +
                                        "then " +
                                        "(" +
                                        "$creditDefaultSwap/protectionTerms/creditEvents/creditEventNotice/notifyingParty/buyerPartyReference/@href " +
                                        "eq" +
                                        " $creditDefaultSwap/generalTerms/buyerPartyReference/@href" +
                                        ") " +
                                        "else " +
                                        "true(), " +
                                        "$creditDefaultSwap, ()))", null, "")
                        },
                        null
                ));
        this.setSeverity(ValidationSeverityEnum.ERROR);
                // Adds P1 as a dependent predicate code for this rule.
                addDependentPredicateCode("P1");
    }

    public static ValidationRule getInstance()
    {
        // The first call builds the rule; later calls reuse the stored instance.
        if (instance == null)
            instance = new Cd13Rule();
        return instance;
    }
}
