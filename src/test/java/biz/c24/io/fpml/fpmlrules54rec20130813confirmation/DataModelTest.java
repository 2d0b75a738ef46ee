/*
 * Reads a small swap document through the model's source, walks the typed tree by element name,
 * and checks that simple values arrive as dates, decimals, booleans and strings. It then writes
 * the tree with the model's sink and reads it back, expecting the same XML.
 */
package biz.c24.io.fpml.fpmlrules54rec20130813confirmation;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;

import biz.c24.io.api.data.ComplexDataObject;
import biz.c24.io.api.data.ISO8601Date;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;

import org.junit.jupiter.api.Test;

class DataModelTest
{
    private static final String TRADE = """
            <dataDocument xmlns="http://www.fpml.org/FpML-5/confirmation">
              <trade>
                <swap>
                  <swapStream id="fixedLeg">
                    <calculationPeriodDates id="fixedCalcDates">
                      <effectiveDate><unadjustedDate>2013-01-15</unadjustedDate></effectiveDate>
                      <firstRegularPeriodStartDate>2013-04-15</firstRegularPeriodStartDate>
                    </calculationPeriodDates>
                    <calculationPeriodAmount><calculation><fixedRateSchedule>
                      <initialValue>0.0525</initialValue>
                    </fixedRateSchedule></calculation></calculationPeriodAmount>
                    <cashflows><cashflowsMatchParameters>true</cashflowsMatchParameters></cashflows>
                  </swapStream>
                </swap>
              </trade>
              <party id="partyA"><partyId partyIdScheme="http://www.fpml.org/coding-scheme/dummy">PARTYAUS33</partyId></party>
            </dataDocument>
            """;

    @Test
    void sourceReadsTypedTreeAndSinkWritesItBack() throws Exception
    {
        FpMLRules54REC20130813DataModel model = FpMLRules54REC20130813DataModel.getInstance();
        // The model is a shared instance: a second getInstance returns the same object.
        assertSame(model, FpMLRules54REC20130813DataModel.getInstance());

        ComplexDataObject doc = model.getSource().readObject(new ByteArrayInputStream(TRADE.getBytes(StandardCharsets.UTF_8)));
        ComplexDataObject stream = (ComplexDataObject) ((ComplexDataObject) ((ComplexDataObject) doc.getElement("trade")).getElement("swap")).getElement("swapStream");
        ComplexDataObject dates = (ComplexDataObject) stream.getElement("calculationPeriodDates");
        ComplexDataObject effective = (ComplexDataObject) ((ComplexDataObject) dates.getElement("effectiveDate")).getElement("unadjustedDate");
        // unadjustedDate comes back as a complex object whose content holds the date.
        // firstRegularPeriodStartDate below is returned by getElement as the date itself.
        assertEquals(new ISO8601Date("2013-01-15"), effective.getContent());
        assertEquals(new ISO8601Date("2013-04-15"), dates.getElement("firstRegularPeriodStartDate"));
        ComplexDataObject schedule = (ComplexDataObject) ((ComplexDataObject) ((ComplexDataObject) stream.getElement("calculationPeriodAmount")).getElement("calculation")).getElement("fixedRateSchedule");
        // BigDecimal equality also compares scale, so the expected value must be written 0.0525;
        // 0.05250 would not be equal.
        assertEquals(new BigDecimal("0.0525"), schedule.getElement("initialValue"));
        // assertSame needs the parsed value to be the Boolean.TRUE constant, not merely an equal
        // Boolean.
        assertSame(Boolean.TRUE, ((ComplexDataObject) stream.getElement("cashflows")).getElement("cashflowsMatchParameters"));
        ComplexDataObject partyId = (ComplexDataObject) ((ComplexDataObject) doc.getElement("party")).getElement("partyId");
        // The scheme attribute is returned as its plain string.
        assertEquals("http://www.fpml.org/coding-scheme/dummy", partyId.getAttr("partyIdScheme"));
        assertEquals("PARTYAUS33", partyId.getContent());
        // A nested element reports the document read above as its root.
        assertSame(doc, partyId.getRoot());

        ByteArrayOutputStream out = new ByteArrayOutputStream();
        model.getSink().writeObject(doc, out);
        ComplexDataObject back = model.getSource().readObject(new ByteArrayInputStream(out.toByteArray()));
        // The round trip is judged on the XML each tree produces, not on the written bytes.
        assertEquals(doc.toXML(), back.toXML());
    }
}
