/*
 * Runs the example program on two sample files with System.out captured, then checks the printed
 * event lines and the final count, trimmed down to element and rule name.
 */
import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.List;

import org.junit.jupiter.api.Test;

class ValidateFpMLTest
{
    private static List<String> run(String document) throws Exception
    {
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        System.setOut(new PrintStream(printed, true, "UTF-8"));
        try
        {
            ValidateFpML.main(new String[] {document});
        }
        finally
        {
            System.setOut(out);
        }
        // Each line is cut at the leftmost " (Mandatory)" or space-quote the regex finds, leaving
        // text such as "swapStream: ird-8" for the assertions below.
        return printed.toString("UTF-8").lines().map(line -> line.replaceFirst(" \\(Mandatory\\).*| '.*", "")).toList();
    }

    @Test
    void samplesPrintTheirEventsAndCount() throws Exception
    {
        assertEquals(List.of("0 events"), run("example/swap.xml"));
        assertEquals(List.of("swapStream: ird-8", "businessCenter: businessCenterScheme:", "calculationPeriodDatesReference: ref-8", "3 events"),
                run("example/swap-faults.xml"));
    }
}
