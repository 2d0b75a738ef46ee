package biz.c24.io.fpml.fpmlrules54rec20130813confirmation;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import biz.c24.io.api.data.ComplexDataObject;
import biz.c24.io.api.data.ValidationManager;

import org.junit.jupiter.api.Test;

class FxRulesTest
{
    private static final String ISO4217 = "http://www.fpml.org/ext/iso4217-2001-08-15";

    private static boolean sameScheme(String currencies) throws Exception
    {
        ComplexDataObject pair = Documents.read("<quotedCurrencyPair>" + currencies + "</quotedCurrencyPair>");
        return P25SameCurrencySchemeFX27Rule.getInstance().validate(pair, null, null, new ValidationManager());
    }

    @Test
    void defaultCurrencySchemeMatchesAnAbsentOne() throws Exception
    {
        assertTrue(sameScheme("<currency1 currencyScheme=\"" + ISO4217 + "\">USD</currency1><currency2>EUR</currency2>"));
        assertFalse(sameScheme("<currency1 currencyScheme=\"" + ISO4217 + "\">USD</currency1><currency2 currencyScheme=\"http://example.org/ccy\">EUR</currency2>"));
    }
}
