package biz.c24.io.fpml.fpmlrules54rec20130813confirmation;

import static biz.c24.io.fpml.fpmlrules54rec20130813confirmation.Documents.fired;
import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.List;

import org.junit.jupiter.api.Test;

class InterestRateRulesTest
{
    private static final String STREAM = """
            <dataDocument xmlns="http://www.fpml.org/FpML-5/confirmation">
              <trade><%1$s><swapStream>
                <payerPartyReference href="partyA"/><receiverPartyReference href="%2$s"/>
                <calculationPeriodDates id="calcDates">
                  <effectiveDate><unadjustedDate>2013-01-15</unadjustedDate></effectiveDate>
                  <terminationDate><unadjustedDate>%3$s</unadjustedDate></terminationDate>
                </calculationPeriodDates>
              </swapStream></%1$s></trade>
            </dataDocument>
            """;

    private static List<String> ird8And14(String product, String receiver, String termination) throws Exception
    {
        return fired(STREAM.formatted(product, receiver, termination), "trade", P5IRDCheckRule.getInstance(),
                "swapStream", Ird8Rule.getInstance(), "calculationPeriodDates", Ird14Rule.getInstance());
    }

    @Test
    void streamRulesRunInIrdTradesOnly() throws Exception
    {
        assertEquals(List.of(), ird8And14("swap", "partyB", "2018-01-15"));
        assertEquals(List.of("ird-8"), ird8And14("swap", "partyA", "2018-01-15"));
        assertEquals(List.of(), ird8And14("genericProduct", "partyA", "2013-01-15"));
    }

    @Test
    void terminationDateMustFollowEffectiveDate() throws Exception
    {
        assertEquals(List.of("ird-14"), ird8And14("swap", "partyB", "2013-01-15"));
        assertEquals(List.of(), ird8And14("swap", "partyB", "2013-01-16"));
    }
}
