/*
 * Stand-in for the runtime's XMLSink, which no registry serves: writes a tree of
 * ComplexDataObjects as an XML document.
 */
package biz.c24.io.api.presentation;

import biz.c24.io.api.data.ComplexDataObject;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

public class XMLSink
{
    public void writeObject(ComplexDataObject object, OutputStream out) throws IOException
    {
        out.write(("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n" + object.toXML() + "\n").getBytes(StandardCharsets.UTF_8));
        out.flush();
    }
}
