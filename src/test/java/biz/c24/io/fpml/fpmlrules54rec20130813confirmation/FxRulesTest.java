/*
 * Checks FX rules on small documents by the rule names they report, binding the FX predicate P19
 * on trade ahead of each rule. Some cases add a same-scheme predicate, and one helper calls a
 * scheme predicate directly to get its boolean result. Several documents are bare trade fragments
 * without the dataDocument wrapper or namespace.
 */
package biz.c24.io.fpml.fpmlrules54rec20130813confirmation;

import static biz.c24.io.fpml.fpmlrules54rec20130813confirmation.Documents.fired;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import biz.c24.io.api.data.ComplexDataObject;
import biz.c24.io.api.data.ValidationManager;

import java.util.List;

import org.junit.jupiter.api.Test;

class FxRulesTest
{
    /**
     * Currency scheme URI used as the shared scheme in the same-scheme cases.
     */
    private static final String ISO4217 = "http://www.fpml.org/ext/iso4217-2001-08-15";

    private static boolean sameScheme(String currencies) throws Exception
    {
        ComplexDataObject pair = Documents.read("<quotedCurrencyPair>" + currencies + "</quotedCurrencyPair>");
        // Runs the predicate on the fragment's root with a fresh manager and returns its verdict
        // rather than events; the two nulls are passed as given.
        return P25SameCurrencySchemeFX27Rule.getInstance().validate(pair, null, null, new ValidationManager());
    }

    /**
     * Placeholders: an optional opening wrapper, the schemes of the first and second currency,
     * then the matching closing wrapper. Both legs exchange USD 1000000.
     */
    private static final String SINGLE_LEG = """
            <dataDocument xmlns="http://www.fpml.org/FpML-5/confirmation"><trade>%s<fxSingleLeg>
              <exchangedCurrency1><paymentAmount><currency currencyScheme="%s">USD</currency><amount>1000000</amount></paymentAmount></exchangedCurrency1>
              <exchangedCurrency2><paymentAmount><currency currencyScheme="%s">USD</currency><amount>1000000</amount></paymentAmount></exchangedCurrency2>
            </fxSingleLeg>%s</trade></dataDocument>
            """;

    /** The rules on an fxSingleLeg that is the trade's product, or part of a strategy. */
    private static List<String> legRules(boolean inStrategy, String scheme1, String scheme2) throws Exception
    {
        // inStrategy puts the leg inside a strategy element instead of directly under trade.
        String xml = SINGLE_LEG.formatted(inStrategy ? "<strategy>" : "", scheme1, scheme2, inStrategy ? "</strategy>" : "");
        return fired(xml, "trade", P19FXCheckRule.getInstance(), "fxSingleLeg", P28SameCurrencySchemeFX1819Rule.getInstance(), "fxSingleLeg", Fx19Rule.getInstance());
    }

    @Test
    void exchangedCurrenciesMustDifferInFxTrades() throws Exception
    {
        // A direct leg exchanging USD for USD under one scheme reports fx-19. Inside a strategy,
        // P19's count(fxSingleLeg) on trade finds no child, so nothing is expected.
        assertEquals(List.of("fx-19"), legRules(false, ISO4217, ISO4217));
        assertEquals(List.of(), legRules(true, ISO4217, ISO4217));
    }

    @Test
    void valueDatesFollowTradeDateAndNearLeg() throws Exception
    {
        String swap = """
                <dataDocument xmlns="http://www.fpml.org/FpML-5/confirmation"><trade>
                  <tradeHeader><tradeDate>2013-08-13</tradeDate></tradeHeader>
                  <fxSwap><nearLeg><valueDate>2013-08-15</valueDate></nearLeg><farLeg><valueDate>2013-08-15</valueDate></farLeg></fxSwap>
                </trade></dataDocument>
                """;
        // Near and far value dates are both 2013-08-15, so fx-26 is expected.
        assertEquals(List.of("fx-26"), fired(swap, "trade", P19FXCheckRule.getInstance(), "fxSwap", Fx26Rule.getInstance()));
        String leg = "<trade><tradeHeader><tradeDate>2013-08-13</tradeDate></tradeHeader><fxSingleLeg><valueDate>2013-08-13</valueDate></fxSingleLeg></trade>";
        // A single leg valued on its trade date, 2013-08-13, expects fx-39, with the rule itself
        // bound on trade.
        assertEquals(List.of("fx-39"), fired(leg, "trade", P19FXCheckRule.getInstance(), "trade", Fx39Rule.getInstance()));
    }

    @Test
    void startDateMustBeBeforeEndDate() throws Exception
    {
        String deposit = "<trade><termDeposit><startDate>2013-08-15</startDate><endDate>%s</endDate></termDeposit></trade>";
        Object[] rules = {"trade", P19FXCheckRule.getInstance(), "termDeposit", Fx9Rule.getInstance()};
        // An end date equal to the 2013-08-15 start reports fx-9; an end date of 2013-09-15
        // reports nothing.
        assertEquals(List.of("fx-9"), fired(deposit.formatted("2013-08-15"), rules));
        assertEquals(List.of(), fired(deposit.formatted("2013-09-15"), rules));
    }

    @Test
    void samePartyPaysBetweenTwoOfItsAccounts() throws Exception
    {
        String leg = """
                <trade><fxSingleLeg><exchangedCurrency1>
                  <payerPartyReference href="party1"/><payerAccountReference href="account1"/>
                  <receiverPartyReference href="party1"/><receiverAccountReference href="%s"/>
                </exchangedCurrency1></fxSingleLeg></trade>
                """;
        Object[] rules = {"trade", P19FXCheckRule.getInstance(), "exchangedCurrency1", Fx32Rule.getInstance()};
        // party1 both pays and receives. The distinct accounts account1 and account2 pass, while
        // account1 on both sides expects fx-32.
        assertEquals(List.of(), fired(leg.formatted("account2"), rules));
        assertEquals(List.of("fx-32"), fired(leg.formatted("account1"), rules));
    }

    @Test
    void sameCurrencyRulesOnlyUnderOneScheme() throws Exception
    {
        // Both legs are USD but under different schemes, so P28 is false and Fx49 reports nothing.
        String xml = SINGLE_LEG.formatted("", ISO4217, "http://example.org/ccy", "");
        assertEquals(List.of(), fired(xml, "trade", P19FXCheckRule.getInstance(), "fxSingleLeg", P28SameCurrencySchemeFX1819Rule.getInstance(), "fxSingleLeg", Fx49Rule.getInstance()));

        String option = """
                <trade><fxOption>
                  <putCurrencyAmount><currency currencyScheme="%s">USD</currency></putCurrencyAmount>
                  <callCurrencyAmount><currency>USD</currency></callCurrencyAmount>
                </fxOption></trade>
                """.formatted(ISO4217);
        // The put currency has the ISO 4217 scheme and the call currency none. With both USD,
        // fx-23 is expected, so the absent scheme passes P24.
        assertEquals(List.of("fx-23"), fired(option, "trade", P19FXCheckRule.getInstance(), "fxOption", P24SameCurrencySchemeFX23Rule.getInstance(), "fxOption", Fx23Rule.getInstance()));
    }

    @Test
    void rateMustBeSpotRatePlusForwardPoints() throws Exception
    {
        String forward = """
                <dataDocument xmlns="http://www.fpml.org/FpML-5/confirmation"><trade><fxSingleLeg><exchangeRate>
                  <rate>%s</rate><spotRate>1.2500</spotRate><forwardPoints>0.0035</forwardPoints>
                </exchangeRate></fxSingleLeg></trade></dataDocument>
                """;
        Object[] rules = {"trade", P19FXCheckRule.getInstance(), "exchangeRate", Fx30Rule.getInstance()};
        // A 1.2500 spot plus 0.0035 points is 1.2535: a rate of 1.2540 reports fx-30 and 1.2535
        // reports nothing.
        assertEquals(List.of("fx-30"), fired(forward.formatted("1.2540"), rules));
        assertEquals(List.of(), fired(forward.formatted("1.2535"), rules));
    }

    @Test
    void defaultCurrencySchemeMatchesAnAbsentOne() throws Exception
    {
        // An absent currencyScheme matches the ISO 4217 one; two different explicit schemes do
        // not.
        assertTrue(sameScheme("<currency1 currencyScheme=\"" + ISO4217 + "\">USD</currency1><currency2>EUR</currency2>"));
        assertFalse(sameScheme("<currency1 currencyScheme=\"" + ISO4217 + "\">USD</currency1><currency2 currencyScheme=\"http://example.org/ccy\">EUR</currency2>"));
    }
}
