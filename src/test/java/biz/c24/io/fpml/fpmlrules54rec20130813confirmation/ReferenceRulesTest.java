/*
 * Checks two FpML confirmation reference rules by filling href values into small XML documents and
 * comparing the list that fired returns with the rule names expected to fail. Each test first
 * gives an href that names an element of the right kind and expects an empty list. It then aims
 * the href at an element of another kind and expects the matching rule name.
 */
package biz.c24.io.fpml.fpmlrules54rec20130813confirmation;

import static biz.c24.io.fpml.fpmlrules54rec20130813confirmation.Documents.fired;
import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.List;

import org.junit.jupiter.api.Test;

class ReferenceRulesTest
{
    /**
     * The first %s fills the payerPartyReference href and the second fills the
     * calculationPeriodDatesReference href. The ids present are partyA (a party), calcDates
     * (calculationPeriodDates) and resetDates, so each href can point at a right or a wrong kind
     * of element.
     */
    private static final String SWAP = """
            <dataDocument xmlns="http://www.fpml.org/FpML-5/confirmation">
              <trade><swap><swapStream>
                <payerPartyReference href="%s"/>
                <calculationPeriodDates id="calcDates"/>
                <resetDates id="resetDates"><calculationPeriodDatesReference href="%s"/></resetDates>
              </swapStream></swap></trade>
              <party id="partyA"/>
            </dataDocument>
            """;

    @Test
    void businessDayAdjustmentsReferenceNamesAdjustments() throws Exception
    {
        String stream = """
                <swapStream><calculationPeriodDates id="calcDates">
                  <calculationPeriodDatesAdjustments id="calcAdjustments"/>
                  <terminationDate><dateAdjustmentsReference href="%s"/></terminationDate>
                </calculationPeriodDates></swapStream>
                """;
        // calcAdjustments is the id of the calculationPeriodDatesAdjustments element, so nothing
        // fires. calcDates names the enclosing calculationPeriodDates instead, so ref-27 is
        // expected.
        assertEquals(List.of(), fired(stream.formatted("calcAdjustments"), "dateAdjustmentsReference", Ref27Rule.getInstance()));
        assertEquals(List.of("ref-27"), fired(stream.formatted("calcDates"), "dateAdjustmentsReference", Ref27Rule.getInstance()));
    }

    @Test
    void referencesMustNameAnElementOfTheirType() throws Exception
    {
        // Element names alternate with the rule to run at them, so one call checks both references
        // of the same document.
        Object[] rules = {"calculationPeriodDatesReference", Ref8Rule.getInstance(), "payerPartyReference", Ref29Rule.getInstance()};
        assertEquals(List.of(), fired(SWAP.formatted("partyA", "calcDates"), rules));
        // resetDates names a resetDates element rather than calculationPeriodDates, so only ref-8
        // is expected.
        assertEquals(List.of("ref-8"), fired(SWAP.formatted("partyA", "resetDates"), rules));
        // calcDates names no party, so the payer reference alone fails with ref-29; the
        // calculation-period reference stays correct.
        assertEquals(List.of("ref-29"), fired(SWAP.formatted("calcDates", "calcDates"), rules));
    }
}
