/*
 * Checks credit derivative rules on one generated credit default swap. Each case fills the
 * template, binds the credit predicates and rules, and compares the rule names reported, in order.
 */
package biz.c24.io.fpml.fpmlrules54rec20130813confirmation;

import static biz.c24.io.fpml.fpmlrules54rec20130813confirmation.Documents.fired;
import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.List;

import org.junit.jupiter.api.Test;

class CreditRulesTest
{
    /**
     * Placeholders: 1 trade date, 2 scheduled termination date, 3 the reference element's name
     * used for both tags, 4 contractual definitions. The effective date stays 2013-08-13.
     */
    private static final String CDS = """
            <dataDocument xmlns="http://www.fpml.org/FpML-5/confirmation"><trade>
              <tradeHeader><tradeDate>%1$s</tradeDate></tradeHeader>
              <creditDefaultSwap>
                <generalTerms>
                  <effectiveDate><unadjustedDate>2013-08-13</unadjustedDate></effectiveDate>
                  <scheduledTerminationDate><unadjustedDate>%2$s</unadjustedDate></scheduledTerminationDate>
                  <%3$s><referenceEntity/></%3$s>
                </generalTerms>
                <protectionTerms><obligations><notContingent>true</notContingent></obligations></protectionTerms>
              </creditDefaultSwap>
              <documentation><contractualDefinitions>%4$s</contractualDefinitions></documentation>
            </trade></dataDocument>
            """;

    private static List<String> creditRules(String tradeDate, String terminationDate, String reference, String definitions) throws Exception
    {
        return fired(CDS.formatted(tradeDate, terminationDate, reference, definitions),
                "trade", P1CDCheckRule.getInstance(), "trade", P10SingleNameRule.getInstance(), "trade", P11CreditIndexRule.getInstance(),
                "trade", P7ISDA2003Rule.getInstance(), "trade", Cd1Rule.getInstance(), "trade", Cd1bRule.getInstance(),
                "creditDefaultSwap", Cd20Rule.getInstance(), "generalTerms", Cd5Rule.getInstance());
    }

    @Test
    void tradeDateRuleFollowsSingleNameOrIndex() throws Exception
    {
        // The single-name case has trade date 2013-08-14, a day after the effective date, and
        // expects only cd-1. The index case, dated 2013-08-12, expects only cd-1b.
        assertEquals(List.of("cd-1"), creditRules("2013-08-14", "2018-09-20", "referenceInformation", "ISDA1999Credit"));
        assertEquals(List.of("cd-1b"), creditRules("2013-08-12", "2018-09-20", "indexReferenceInformation", "ISDA1999Credit"));
    }

    @Test
    void effectiveDateBeforeTerminationAndIsda2003Obligations() throws Exception
    {
        // Termination 2013-08-13 equals the effective date and expects cd-20. ISDA2003Credit
        // definitions with notContingent obligations expect cd-5, listed after it.
        assertEquals(List.of("cd-20", "cd-5"), creditRules("2013-08-12", "2013-08-13", "referenceInformation", "ISDA2003Credit"));
    }
}
