/*
 * Checks interest rate rules on generated swap streams by the rule names they report, mostly with
 * the IRD predicate P5 bound on trade first. One template varies product, receiver and termination
 * date. Another holds a one-year quarterly fixed-rate stream that each case edits by plain text
 * replacement before validating.
 */
package biz.c24.io.fpml.fpmlrules54rec20130813confirmation;

import static biz.c24.io.fpml.fpmlrules54rec20130813confirmation.Documents.fired;
import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.List;

import org.junit.jupiter.api.Test;

class InterestRateRulesTest
{
    /**
     * Placeholders: 1 product element name, used for both tags, 2 the receiver's href against
     * payer partyA, 3 termination date. The effective date stays 2013-01-15.
     */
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

    /**
     * Binds P5 on trade, Ird8Rule on swapStream and Ird14Rule on calculationPeriodDates, so one
     * call checks both rules.
     */
    private static List<String> ird8And14(String product, String receiver, String termination) throws Exception
    {
        return fired(STREAM.formatted(product, receiver, termination), "trade", P5IRDCheckRule.getInstance(),
                "swapStream", Ird8Rule.getInstance(), "calculationPeriodDates", Ird14Rule.getInstance());
    }

    /**
     * A stream from 2013-01-15 to 2014-01-15 with 3-month calculation periods rolling on the 15th
     * and 3-month payments. It has a 0.05 fixed rate stepping to 0.06 on 2013-07-15 and
     * cashflowsMatchParameters true.
     */
    private static final String PARAMETRIC = """
            <dataDocument xmlns="http://www.fpml.org/FpML-5/confirmation"><trade><swap><swapStream>
              <calculationPeriodDates id="calcDates">
                <effectiveDate><unadjustedDate>2013-01-15</unadjustedDate></effectiveDate>
                <terminationDate><unadjustedDate>2014-01-15</unadjustedDate></terminationDate>
                <calculationPeriodFrequency><periodMultiplier>3</periodMultiplier><period>M</period><rollConvention>15</rollConvention></calculationPeriodFrequency>
              </calculationPeriodDates>
              <paymentDates><paymentFrequency><periodMultiplier>3</periodMultiplier><period>M</period></paymentFrequency></paymentDates>
              <calculationPeriodAmount><calculation>
                <fixedRateSchedule><initialValue>0.05</initialValue><step><stepDate>2013-07-15</stepDate><stepValue>0.06</stepValue></step></fixedRateSchedule>
              </calculation></calculationPeriodAmount>
              <cashflows><cashflowsMatchParameters>true</cashflowsMatchParameters></cashflows>
            </swapStream></swap></trade></dataDocument>
            """;
    /**
     * These two prefixes end at the multiplier, so replacing '3' by '6' in them changes only that
     * frequency's multiplier.
     */
    private static final String CALCULATION_3M = "<calculationPeriodFrequency><periodMultiplier>3";
    private static final String PAYMENT_3M = "<paymentFrequency><periodMultiplier>3";
    /**
     * The whole payment frequency, to be replaced by PAID or a term frequency.
     */
    private static final String PAYMENT = "<paymentFrequency><periodMultiplier>3</periodMultiplier><period>M</period></paymentFrequency>";
    /**
     * Placeholders: payment multiplier, period, firstPaymentDate and lastRegularPaymentDate.
     */
    private static final String PAID = "<paymentFrequency><periodMultiplier>%s</periodMultiplier><period>%s</period></paymentFrequency>"
            + "<firstPaymentDate>%s</firstPaymentDate><lastRegularPaymentDate>%s</lastRegularPaymentDate>";

    /** The parametric stream after each (text, replacement) edit. */
    private static String edited(String... edits)
    {
        String xml = PARAMETRIC;
        for (int i = 0; i < edits.length; i += 2)
            xml = xml.replace(edits[i], edits[i + 1]);
        return xml;
    }

    /** The rule, bound to element, on the parametric stream after each (text, replacement) edit. */
    private static List<String> onStream(String element, Object rule, String... edits) throws Exception
    {
        // Binds P5 on trade, then the rule on the named element.
        return fired(edited(edits), "trade", P5IRDCheckRule.getInstance(), element, rule);
    }

    @Test
    void paymentFrequencyMustBeAMultipleOfCalculationFrequency() throws Exception
    {
        // A 6M calculation frequency with 3M payments reports ird-2, since 3 months is not a
        // multiple of 6. 6M payments over 3M calculation periods pass.
        assertEquals(List.of("ird-2"), onStream("swapStream", Ird2Rule.getInstance(), CALCULATION_3M, CALCULATION_3M.replace('3', '6')));
        assertEquals(List.of(), onStream("swapStream", Ird2Rule.getInstance(), PAYMENT_3M, PAYMENT_3M.replace('3', '6')));
        // The same 6M/3M mismatch with cashflowsMatchParameters false expects nothing.
        assertEquals(List.of(), onStream("swapStream", Ird2Rule.getInstance(), CALCULATION_3M, CALCULATION_3M.replace('3', '6'), ">true<", ">false<"));
        String term = "<periodMultiplier>1</periodMultiplier><period>T</period>";
        // A 1T payment frequency over 6M calculation periods expects nothing.
        assertEquals(List.of(), onStream("swapStream", Ird2Rule.getInstance(), CALCULATION_3M, CALCULATION_3M.replace('3', '6'),
                PAYMENT, "<paymentFrequency>" + term + "</paymentFrequency>"));
        // A 1T calculation frequency, with the roll convention kept, against 3M payments reports
        // ird-2.
        assertEquals(List.of("ird-2"), onStream("swapStream", Ird2Rule.getInstance(),
                "<calculationPeriodFrequency><periodMultiplier>3</periodMultiplier><period>M</period>", "<calculationPeriodFrequency>" + term));
    }

    @Test
    void paymentDatesSpanWholeDailyOrWeeklyPeriods() throws Exception
    {
        // 6M payment dates expect nothing. Weekly dates from 2014-01-01 to 2014-03-13 span 71
        // days, not a whole number of 7-day weeks (70 would be), so ird-36 reports.
        assertEquals(List.of(), onStream("paymentDates", Ird36Rule.getInstance(), PAYMENT, PAID.formatted(6, "M", "2014-02-28", "2015-08-31")));
        assertEquals(List.of("ird-36"), onStream("paymentDates", Ird36Rule.getInstance(), PAYMENT, PAID.formatted(1, "W", "2014-01-01", "2014-03-13")));
    }

    @Test
    void immRollsOnTheThirdWednesday() throws Exception
    {
        // Moves the effective and termination dates to 2013-03-20 and 2014-03-19, rolls IMM, and
        // pays quarterly from 2013-06-19 to 2013-12-18. All four dates are third Wednesdays.
        String[] edits = {"2013-01-15", "2013-03-20", "2014-01-15", "2014-03-19", ">15</rollConvention>", ">IMM</rollConvention>",
                PAYMENT, PAID.formatted(3, "M", "2013-06-19", "2013-12-18")};
        Object[] rules = {"trade", P5IRDCheckRule.getInstance(), "swapStream", Ird3Rule.getInstance(),
                "swapStream", Ird4Rule.getInstance(), "swapStream", Ird12Rule.getInstance()};
        assertEquals(List.of(), fired(edited(edits), rules));
        // Index 5 is the roll replacement. Rolling EOM on the same dates expects ird-3, ird-4 and
        // ird-12, in that order.
        edits[5] = ">EOM</rollConvention>";
        assertEquals(List.of("ird-3", "ird-4", "ird-12"), fired(edited(edits), rules));
    }

    @Test
    void earlyTerminationSettlesOnItsOwnPaymentDate() throws Exception
    {
        String swaption = """
                <dataDocument xmlns="http://www.fpml.org/FpML-5/confirmation"><trade><swaption>
                  <cashSettlement><cashSettlementValuationDate><dateRelativeTo href="swaptionPayment"/></cashSettlementValuationDate>
                    <cashSettlementPaymentDate id="swaptionPayment"/></cashSettlement>
                  <swap><earlyTerminationProvision><optionalEarlyTermination>
                    <cashSettlement><cashSettlementValuationDate><dateRelativeTo href="%s"/></cashSettlementValuationDate>
                      <cashSettlementPaymentDate id="terminationPayment"/></cashSettlement>
                  </optionalEarlyTermination></earlyTerminationProvision></swap>
                </swaption></trade></dataDocument>
                """;
        // An early termination valued relative to its own payment date passes. Pointing at the
        // swaption's cash settlement payment date reports ird-46.
        assertEquals(List.of(), fired(swaption.formatted("terminationPayment"), "trade", P5IRDCheckRule.getInstance(), "optionalEarlyTermination", Ird46Rule.getInstance()));
        assertEquals(List.of("ird-46"), fired(swaption.formatted("swaptionPayment"), "trade", P5IRDCheckRule.getInstance(), "optionalEarlyTermination", Ird46Rule.getInstance()));
    }

    @Test
    void compoundingOnlyWhenFrequenciesDiffer() throws Exception
    {
        // Equal 3M calculation and payment frequencies with no compounding expect nothing; adding
        // compoundingMethod Flat reports ird-7.
        assertEquals(List.of(), onStream("swapStream", Ird7Rule.getInstance()));
        assertEquals(List.of("ird-7"), onStream("swapStream", Ird7Rule.getInstance(), "</fixedRateSchedule>", "</fixedRateSchedule><compoundingMethod>Flat</compoundingMethod>"));
    }

    @Test
    void regularPeriodStartsOnTheRollDay() throws Exception
    {
        assertEquals(List.of(), onStream("calculationPeriodDates", Ird10Rule.getInstance()));
        // A first regular period start of 2013-04-14 against roll day 15 reports ird-10; without
        // that element nothing is expected.
        assertEquals(List.of("ird-10"), onStream("calculationPeriodDates", Ird10Rule.getInstance(),
                "<calculationPeriodFrequency>", "<firstRegularPeriodStartDate>2013-04-14</firstRegularPeriodStartDate><calculationPeriodFrequency>"));
    }

    @Test
    void stepDatesAreCalculationPeriodDates() throws Exception
    {
        assertEquals(List.of(), onStream("swapStream", Ird51Rule.getInstance()));
        // 2013-07-15 is six months, two quarterly periods, after 2013-01-15, so no event is
        // expected. 2013-07-16 falls on no period date and reports ird-51.
        assertEquals(List.of("ird-51"), onStream("swapStream", Ird51Rule.getInstance(), "2013-07-15", "2013-07-16"));
    }

    @Test
    void frequencyDividesTheRegularPeriod() throws Exception
    {
        assertEquals(List.of(), onStream("swapStream", Ird12Rule.getInstance()));
        // The one-year stream divides into four 3M periods. Ending on 2013-11-15 gives 10 months,
        // not a multiple of 3, so ird-12 reports.
        assertEquals(List.of("ird-12"), onStream("swapStream", Ird12Rule.getInstance(), "2014-01-15", "2013-11-15"));
    }

    @Test
    void resetDatesReferToTheirOwnStream() throws Exception
    {
        String swap = """
                <dataDocument xmlns="http://www.fpml.org/FpML-5/confirmation"><trade><swap>
                  <swapStream><calculationPeriodDates id="calcDates1"/></swapStream>
                  <swapStream><calculationPeriodDates id="calcDates2"/>
                    <resetDates><calculationPeriodDatesReference href="%s"/></resetDates></swapStream>
                </swap></trade></dataDocument>
                """;
        // The second stream's reset dates point to the first stream's calcDates1 and report
        // ird-59, while calcDates2, their own stream, passes. No predicate is bound here.
        assertEquals(List.of("ird-59"), fired(swap.formatted("calcDates1"), "resetDates", Ird59Rule.getInstance()));
        assertEquals(List.of(), fired(swap.formatted("calcDates2"), "resetDates", Ird59Rule.getInstance()));
    }

    @Test
    void streamRulesRunInIrdTradesOnly() throws Exception
    {
        // In a swap, distinct payer and receiver pass, and partyA on both sides reports ird-8.
        // Under genericProduct, with the same receiver and a termination date equal to the
        // effective date, neither rule reports.
        assertEquals(List.of(), ird8And14("swap", "partyB", "2018-01-15"));
        assertEquals(List.of("ird-8"), ird8And14("swap", "partyA", "2018-01-15"));
        assertEquals(List.of(), ird8And14("genericProduct", "partyA", "2013-01-15"));
    }

    @Test
    void terminationDateMustFollowEffectiveDate() throws Exception
    {
        // A termination date equal to the 2013-01-15 effective date reports ird-14; a day later
        // passes.
        assertEquals(List.of("ird-14"), ird8And14("swap", "partyB", "2013-01-15"));
        assertEquals(List.of(), ird8And14("swap", "partyB", "2013-01-16"));
    }
}
