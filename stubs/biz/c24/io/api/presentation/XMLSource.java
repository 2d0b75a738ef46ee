/*
 * Stand-in for the runtime's XMLSource, which no registry serves: reads an XML document into a
 * tree of ComplexDataObjects by local names, with the JDK's parser.
 */
package biz.c24.io.api.presentation;

import biz.c24.io.api.data.ComplexDataObject;

import java.io.IOException;
import java.io.InputStream;
import javax.xml.XMLConstants;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Attr;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.xml.sax.SAXException;

public class XMLSource
{
    public ComplexDataObject readObject(InputStream in) throws IOException
    {
        try
        {
            DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
            factory.setNamespaceAware(true);
            return read(factory.newDocumentBuilder().parse(in).getDocumentElement(), null);
        }
        catch (ParserConfigurationException | SAXException e)
        {
            throw new IOException(e.getMessage(), e);
        }
    }

    private static ComplexDataObject read(Element element, ComplexDataObject parent)
    {
        ComplexDataObject object = new ComplexDataObject(element.getLocalName(), parent);
        NamedNodeMap attrs = element.getAttributes();
        for (int i = 0; i < attrs.getLength(); i++)
        {
            Attr attr = (Attr) attrs.item(i);
            if (!XMLConstants.XMLNS_ATTRIBUTE_NS_URI.equals(attr.getNamespaceURI()))
                object.setAttr(attr.getLocalName(), attr.getValue());
        }
        StringBuilder text = new StringBuilder();
        for (Node node = element.getFirstChild(); node != null; node = node.getNextSibling())
        {
            if (node instanceof Element)
                read((Element) node, object);
            else if (node.getNodeType() == Node.TEXT_NODE || node.getNodeType() == Node.CDATA_SECTION_NODE)
                text.append(node.getNodeValue());
        }
        if (!text.toString().isBlank())
            object.setContent(text.toString().trim());
        return object;
    }
}
