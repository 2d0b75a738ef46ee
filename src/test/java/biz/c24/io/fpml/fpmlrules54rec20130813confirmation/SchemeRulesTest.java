/*
 * Checks scheme rules, which test an element's code against the codes a ValidationManager holds
 * for the scheme URI in the element's scheme attribute. Codes are registered with addDomain on a
 * manager before fired runs the rules. The tests then compare the failing rule names and, in one
 * case, the message of the event the manager recorded.
 */
package biz.c24.io.fpml.fpmlrules54rec20130813confirmation;

import static biz.c24.io.fpml.fpmlrules54rec20130813confirmation.Documents.fired;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import biz.c24.io.api.data.ValidationManager;

import java.util.List;

import org.junit.jupiter.api.Test;

class SchemeRulesTest
{
    private static final String BUSINESS_CENTERS = """
            <dataDocument xmlns="http://www.fpml.org/FpML-5/confirmation">
              <businessCenters><businessCenter businessCenterScheme="%s">%s</businessCenter></businessCenters>
            </dataDocument>
            """;
    private static final String BUSINESS_CENTER_SCHEME = "http://www.fpml.org/coding-scheme/business-center-7-13";

    /**
     * Each call returns a new manager that knows only GBLO and USNY for the business-center
     * scheme, so events from one assertion never mix with another's.
     */
    private static ValidationManager withDomain()
    {
        ValidationManager manager = new ValidationManager();
        manager.addDomain(BUSINESS_CENTER_SCHEME, "GBLO", "USNY");
        return manager;
    }

    @Test
    void schemeSelectorsReadTheSchemeAttribute() throws Exception
    {
        ValidationManager manager = new ValidationManager();
        manager.addDomain("http://www.fpml.org/coding-scheme/index-id", "CDX.NA.IG");
        manager.addDomain("http://www.fpml.org/coding-scheme/service-processing-step", "EndOfDay");
        String xml = """
                <serviceNotification xmlns="http://www.fpml.org/FpML-5/confirmation">
                  <indexId indexIdScheme="http://www.fpml.org/coding-scheme/index-id">UNKNOWN</indexId>
                  <serviceProcessingStep serviceProcessingStepScheme="http://www.fpml.org/coding-scheme/service-processing-step">Midday</serviceProcessingStep>
                </serviceNotification>
                """;
        // UNKNOWN and Midday are not among the registered codes of their schemes, so both rules
        // are expected to fail.
        assertEquals(List.of("indexIdScheme", "serviceProcessingStepScheme"), fired(manager, xml,
                "indexId", IndexIdSchemeRule.getInstance(), "serviceProcessingStep", ServiceProcessingStepSchemeRule.getInstance()));
    }

    @Test
    void businessCenterMustBeACodeOfItsScheme() throws Exception
    {
        // GBLO is a registered code of the named scheme, so nothing fires.
        assertEquals(List.of(), fired(withDomain(), BUSINESS_CENTERS.formatted(BUSINESS_CENTER_SCHEME, "GBLO"), "businessCenter", BusinessCenterSchemeRule.getInstance()));

        ValidationManager manager = withDomain();
        // XXLO is not a registered code, so businessCenterScheme fires. The manager is kept so the
        // next line can check that the first event's message names the rejected code.
        assertEquals(List.of("businessCenterScheme"), fired(manager, BUSINESS_CENTERS.formatted(BUSINESS_CENTER_SCHEME, "XXLO"), "businessCenter", BusinessCenterSchemeRule.getInstance()));
        assertTrue(manager.getEvents().get(0).getMessage().contains("XXLO"));

        // The scheme URI has no registered domain, so the code goes unchecked and even XXLO
        // passes.
        assertEquals(List.of(), fired(withDomain(), BUSINESS_CENTERS.formatted("http://example.org/unknown-scheme", "XXLO"), "businessCenter", BusinessCenterSchemeRule.getInstance()));
    }
}
