/*
 * Stand-in for the runtime's ComplexDataObject, which no registry serves: one element of a
 * document read by XMLSource, with its attributes, ordered child elements and typed content.
 */
package biz.c24.io.api.data;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Pattern;

public class ComplexDataObject
{
    private static final Pattern GROUP = Pattern.compile(".*-SG\\d+");
    private static final Pattern DATE = Pattern.compile("\\d{4}-\\d{2}-\\d{2}(Z|[+-]\\d{2}:\\d{2})?");
    private static final Pattern DECIMAL = Pattern.compile("[+-]?(\\d+(\\.\\d*)?|\\.\\d+)");
    // String-typed coded values that the rules read as objects; their content keeps its text.
    private static final Set<String> CODED_NAMES = Set.of("partyId", "partyName",
            "accountId", "accountName", "businessCenter", "referenceBankId", "routingId");

    private final String name;
    private final ComplexDataObject parent;
    private final Map<String, String> attrs = new LinkedHashMap<>();
    private final List<ComplexDataObject> children = new ArrayList<>();
    private String text;
    private Object content;

    public ComplexDataObject(String name, ComplexDataObject parent)
    {
        this.name = name;
        this.parent = parent;
        if (parent != null)
            parent.children.add(this);
    }

    public void setAttr(String name, String value)
    {
        attrs.put(name, value);
    }

    /** Sets the simple content from its text, typed as the text reads; coded values keep their text. */
    public void setContent(String text)
    {
        this.text = text;
        this.content = CODED_NAMES.contains(name) ? text : typed(text);
    }

    static Object typed(String text)
    {
        if (text.equals("true"))
            return Boolean.TRUE;
        if (text.equals("false"))
            return Boolean.FALSE;
        if (DATE.matcher(text).matches())
            return new ISO8601Date(text);
        if (DECIMAL.matcher(text).matches())
            return new BigDecimal(text);
        return text;
    }

    static boolean isGroup(String name)
    {
        return GROUP.matcher(name).matches();
    }

    /** This element as getElement hands it out: itself when read as an object, else its value. */
    Object asItem()
    {
        return content == null || !children.isEmpty() || !attrs.isEmpty() || CODED_NAMES.contains(name)
                || name.equals("unadjustedDate") ? this : content;
    }

    public String getName()
    {
        return name;
    }

    public ComplexDataObject getParent()
    {
        return parent;
    }

    public ComplexDataObject getRoot()
    {
        return parent == null ? this : parent.getRoot();
    }

    public List<ComplexDataObject> getChildren()
    {
        return Collections.unmodifiableList(children);
    }

    public Object getContent()
    {
        return content;
    }

    public Object getAttr(String name)
    {
        return attrs.get(name);
    }

    public boolean isAttrPresent(String name)
    {
        return attrs.containsKey(name);
    }

    public int getElementCount(String name)
    {
        if (isGroup(name))
            return 1;
        int count = 0;
        for (ComplexDataObject child : children)
            if (child.name.equals(name))
                count++;
        return count;
    }

    public Object getElement(String name)
    {
        return getElement(name, 0);
    }

    public Object getElement(String name, int index)
    {
        if (isGroup(name))
            return index == 0 ? this : null;
        for (ComplexDataObject child : children)
            if (child.name.equals(name) && index-- == 0)
                return child.asItem();
        return null;
    }

    /** The text of the element: its simple content, else the text of its descendants. */
    String text()
    {
        if (text != null)
            return text;
        StringBuilder sb = new StringBuilder();
        for (ComplexDataObject child : children)
            sb.append(child.text());
        return sb.toString();
    }

    public String toXML()
    {
        StringBuilder sb = new StringBuilder("<").append(name);
        for (Map.Entry<String, String> attr : attrs.entrySet())
            sb.append(' ').append(attr.getKey()).append("=\"").append(escape(attr.getValue())).append('"');
        sb.append('>');
        if (text != null)
            sb.append(escape(text));
        for (ComplexDataObject child : children)
            sb.append(child.toXML());
        return sb.append("</").append(name).append('>').toString();
    }

    private static String escape(String s)
    {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    public String toString()
    {
        return text != null ? text : toXML();
    }
}
