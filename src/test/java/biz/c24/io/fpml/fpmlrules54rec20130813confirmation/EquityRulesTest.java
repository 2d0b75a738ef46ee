/*
 * Checks equity option rules on small generated documents by the rule names they report. The cases
 * cover the premium amount against price and option count, Bermuda exercise dates, and the minimum
 * against the maximum number of options.
 */
package biz.c24.io.fpml.fpmlrules54rec20130813confirmation;

import static biz.c24.io.fpml.fpmlrules54rec20130813confirmation.Documents.fired;
import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.List;

import org.junit.jupiter.api.Test;

class EquityRulesTest
{
    /**
     * Placeholders are the minimum, then the maximum, number of options.
     */
    private static final String MULTIPLE_EXERCISE = """
            <dataDocument xmlns="http://www.fpml.org/FpML-5/confirmation"><trade><equityOption><equityExercise>
              <equityAmericanExercise><equityMultipleExercise>
                <integralMultipleExercise>1</integralMultipleExercise>
                <minimumNumberOfOptions>%s</minimumNumberOfOptions><maximumNumberOfOptions>%s</maximumNumberOfOptions>
              </equityMultipleExercise></equityAmericanExercise>
            </equityExercise></equityOption></trade></dataDocument>
            """;

    /**
     * Ten options with entitlement 1 at 100 USD each; the placeholders set the premium payment's
     * currency and amount.
     */
    private static final String OPTION = """
            <dataDocument xmlns="http://www.fpml.org/FpML-5/confirmation"><trade><equityOption>
              <numberOfOptions>10</numberOfOptions><optionEntitlement>1</optionEntitlement>
              <equityPremium>
                <paymentAmount><currency>%s</currency><amount>%s</amount></paymentAmount>
                <pricePerOption><currency>USD</currency><amount>100</amount></pricePerOption>
              </equityPremium>
            </equityOption></trade></dataDocument>
            """;

    private static List<String> premiumRules(String currency, String amount) throws Exception
    {
        return fired(OPTION.formatted(currency, amount), "trade", P3EquityOptionCheckRule.getInstance(),
                "equityOption", P17SameCurrencyEqd20AndEqd25Rule.getInstance(), "equityOption", Eqd20Rule.getInstance());
    }

    @Test
    void premiumMustBePricePerOptionTimesOptionsInOneCurrency() throws Exception
    {
        // 999 differs from 10 × 100 = 1000, so eqd-20 reports. 1000.00 expects nothing, since the
        // amounts compare as numbers. With EUR the P17 predicate fails against the USD price, and
        // no event is expected even for 999.
        assertEquals(List.of("eqd-20"), premiumRules("USD", "999"));
        assertEquals(List.of(), premiumRules("USD", "1000.00"));
        assertEquals(List.of(), premiumRules("EUR", "999"));
    }

    @Test
    void bermudaExerciseDatesMustBeUnique() throws Exception
    {
        String exercise = """
                <dataDocument xmlns="http://www.fpml.org/FpML-5/confirmation"><trade><equityOption><equityExercise><equityBermudaExercise>
                  <bermudaExerciseDates><date>2013-09-16</date><date>%s</date></bermudaExerciseDates>
                </equityBermudaExercise></equityExercise></equityOption></trade></dataDocument>
                """;
        // P2 is bound on trade so that the exercise rule runs with the equity predicate.
        Object[] rules = {"trade", P2EQDCheckRule.getInstance(), "equityBermudaExercise", Eqd10Rule.getInstance()};
        // Two equal dates report eqd-10; 2013-09-16 and 2013-12-16 report nothing.
        assertEquals(List.of("eqd-10"), fired(exercise.formatted("2013-09-16"), rules));
        assertEquals(List.of(), fired(exercise.formatted("2013-12-16"), rules));
    }

    @Test
    void minimumNumberOfOptionsComparesAsANumber() throws Exception
    {
        // As strings, "10" sorts before "9". Only a numeric comparison reports eqd-27 for minimum
        // 10 over maximum 9 and stays silent for 9 under 10.
        assertEquals(List.of("eqd-27"), fired(MULTIPLE_EXERCISE.formatted("10", "9"), "equityMultipleExercise", Eqd27Rule.getInstance()));
        assertEquals(List.of(), fired(MULTIPLE_EXERCISE.formatted("9", "10"), "equityMultipleExercise", Eqd27Rule.getInstance()));
    }
}
