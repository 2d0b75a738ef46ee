/*
 * Checks the bp and shared rules of the FpML confirmation set on small hand-written fragments.
 * Each test formats one fragment several ways, at least once breaking the rule and at least once
 * keeping it, and compares the list of failed rule names from fired. The fragments cover: a
 * novation date's party reference; uniqueness of party ids, routing ids and unadjusted dates;
 * payer against receiver; and whether business centers go with a business-day convention.
 */
package biz.c24.io.fpml.fpmlrules54rec20130813confirmation;

import static biz.c24.io.fpml.fpmlrules54rec20130813confirmation.Documents.fired;
import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.List;

import org.junit.jupiter.api.Test;

class SharedRulesTest
{
    /**
     * The %s fills the href of firstPeriodStartDate. Only partyA and partyB exist as party ids, so
     * partyC names nothing while partyB names a real party.
     */
    private static final String NOVATION = """
            <requestConfirmation xmlns="http://www.fpml.org/FpML-5/confirmation">
              <novation><firstPeriodStartDate href="%s">2013-01-15</firstPeriodStartDate></novation>
              <party id="partyA"/><party id="partyB"/>
            </requestConfirmation>
            """;

    @Test
    void novationFirstPeriodStartDateMustNameAParty() throws Exception
    {
        assertEquals(List.of("bp-2"), fired(NOVATION.formatted("partyC"), "requestConfirmation", Bp2Rule.getInstance()));
        assertEquals(List.of(), fired(NOVATION.formatted("partyB"), "requestConfirmation", Bp2Rule.getInstance()));
    }

    @Test
    void partyIdsMustBeUnique() throws Exception
    {
        // Both partyIds use the same scheme, so only the second partyId's text decides whether the
        // two ids clash.
        String parties = """
                <dataDocument xmlns="http://www.fpml.org/FpML-5/confirmation">
                  <party id="partyA"><partyId partyIdScheme="http://www.fpml.org/coding-scheme/external">BANKAUS33</partyId></party>
                  <party id="partyB"><partyId partyIdScheme="http://www.fpml.org/coding-scheme/external">%s</partyId></party>
                </dataDocument>
                """;
        // BANKAUS33 twice fires shared-18; a different second id passes.
        assertEquals(List.of("shared-18"), fired(parties.formatted("BANKAUS33"), "dataDocument", Shared18Rule.getInstance()));
        assertEquals(List.of(), fired(parties.formatted("BANKBGB22"), "dataDocument", Shared18Rule.getInstance()));
    }

    @Test
    void routingIdsMustBeUniqueAsWritten() throws Exception
    {
        // The second routingId is filled in, with the same code scheme as the first.
        String routing = """
                <routingIds><routingId routingIdCodeScheme="http://www.fpml.org/coding-scheme/routing-id-code">021000021</routingId>
                  <routingId routingIdCodeScheme="http://www.fpml.org/coding-scheme/routing-id-code">%s</routingId></routingIds>
                """;
        // 21000021 and 021000021 are equal as numbers but differ as text. No failure is expected
        // here, so the rule must compare the ids as written.
        assertEquals(List.of(), fired(routing.formatted("21000021"), "routingIds", Shared24Rule.getInstance()));
        assertEquals(List.of("shared-24"), fired(routing.formatted("021000021"), "routingIds", Shared24Rule.getInstance()));
    }

    @Test
    void payerMustDifferFromReceiver() throws Exception
    {
        // The payer is fixed at partyA, so the receiver href alone decides the outcome: partyA
        // again fails shared-5, and partyB passes.
        String payment = "<payment><payerPartyReference href=\"partyA\"/><receiverPartyReference href=\"%s\"/></payment>";
        assertEquals(List.of("shared-5"), fired(payment.formatted("partyA"), "payment", Shared5Rule.getInstance()));
        assertEquals(List.of(), fired(payment.formatted("partyB"), "payment", Shared5Rule.getInstance()));
    }

    @Test
    void businessCentersPresentIffConventionAdjusts() throws Exception
    {
        String centers = "<businessCenters><businessCenter>GBLO</businessCenter></businessCenters>";
        // The first %s is the convention and the second is either empty or the businessCenters
        // element.
        String adjustments = "<dateAdjustments><businessDayConvention>%s</businessDayConvention>%s</dateAdjustments>";
        // FOLLOWING without centers and NONE with centers both fail, while FOLLOWING with centers
        // and NONE without pass. The centers must therefore be present exactly when the convention
        // adjusts dates.
        assertEquals(List.of("shared-1"), fired(adjustments.formatted("FOLLOWING", ""), "dateAdjustments", Shared1Rule.getInstance()));
        assertEquals(List.of("shared-1"), fired(adjustments.formatted("NONE", centers), "dateAdjustments", Shared1Rule.getInstance()));
        assertEquals(List.of(), fired(adjustments.formatted("FOLLOWING", centers), "dateAdjustments", Shared1Rule.getInstance()));
        assertEquals(List.of(), fired(adjustments.formatted("NONE", ""), "dateAdjustments", Shared1Rule.getInstance()));
    }

    @Test
    void dateRangeCentersPresentIffConventionAdjusts() throws Exception
    {
        String range = "<businessDateRange><businessDayConvention>%s</businessDayConvention>%s</businessDateRange>";
        String centers = "<businessCenters><businessCenter>GBLO</businessCenter></businessCenters>";
        // Same presence rule for businessDateRange under shared-9: a missing or a superfluous
        // businessCenters element fails.
        assertEquals(List.of("shared-9"), fired(range.formatted("FOLLOWING", ""), "businessDateRange", Shared9Rule.getInstance()));
        assertEquals(List.of("shared-9"), fired(range.formatted("NONE", centers), "businessDateRange", Shared9Rule.getInstance()));
        assertEquals(List.of(), fired(range.formatted("FOLLOWING", centers), "businessDateRange", Shared9Rule.getInstance()));
    }

    @Test
    void adjustableDatesMustBeUnique() throws Exception
    {
        String dates = "<adjustableDates><unadjustedDate>2013-01-15</unadjustedDate><unadjustedDate>%s</unadjustedDate></adjustableDates>";
        // A second unadjustedDate equal to the first fires shared-20, while one a day later
        // passes.
        assertEquals(List.of("shared-20"), fired(dates.formatted("2013-01-15"), "adjustableDates", Shared20Rule.getInstance()));
        assertEquals(List.of(), fired(dates.formatted("2013-01-16"), "adjustableDates", Shared20Rule.getInstance()));
    }
}
