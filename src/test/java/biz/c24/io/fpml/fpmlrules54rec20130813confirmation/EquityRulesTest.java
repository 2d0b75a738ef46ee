package biz.c24.io.fpml.fpmlrules54rec20130813confirmation;

import static biz.c24.io.fpml.fpmlrules54rec20130813confirmation.Documents.fired;
import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.List;

import org.junit.jupiter.api.Test;

class EquityRulesTest
{
    private static final String MULTIPLE_EXERCISE = """
            <dataDocument xmlns="http://www.fpml.org/FpML-5/confirmation"><trade><equityOption><equityExercise>
              <equityAmericanExercise><equityMultipleExercise>
                <integralMultipleExercise>1</integralMultipleExercise>
                <minimumNumberOfOptions>%s</minimumNumberOfOptions><maximumNumberOfOptions>%s</maximumNumberOfOptions>
              </equityMultipleExercise></equityAmericanExercise>
            </equityExercise></equityOption></trade></dataDocument>
            """;

    @Test
    void minimumNumberOfOptionsComparesAsANumber() throws Exception
    {
        assertEquals(List.of("eqd-27"), fired(MULTIPLE_EXERCISE.formatted("10", "9"), "equityMultipleExercise", Eqd27Rule.getInstance()));
        assertEquals(List.of(), fired(MULTIPLE_EXERCISE.formatted("9", "10"), "equityMultipleExercise", Eqd27Rule.getInstance()));
    }
}
