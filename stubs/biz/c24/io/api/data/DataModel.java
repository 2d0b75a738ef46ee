/*
 * Stand-in for the runtime's DataModel, which no registry serves: a model's settings and the
 * source and sink that read and write its documents.
 */
package biz.c24.io.api.data;

import biz.c24.io.api.presentation.XMLSink;
import biz.c24.io.api.presentation.XMLSource;

public class DataModel
{
    private String name;
    private String targetNamespace;
    private FormEnum elementFormDefault;
    private FormEnum attributeFormDefault;
    private IDGeneratorMethodEnum idGeneratorMethodDefault;
    private XMLSource source;
    private XMLSink sink;

    public void setName(String name)
    {
        this.name = name;
    }

    public void setTargetNamespace(String targetNamespace)
    {
        this.targetNamespace = targetNamespace;
    }

    public void setElementFormDefault(FormEnum elementFormDefault)
    {
        this.elementFormDefault = elementFormDefault;
    }

    public void setAttributeFormDefault(FormEnum attributeFormDefault)
    {
        this.attributeFormDefault = attributeFormDefault;
    }

    public void setIdGeneratorMethodDefault(IDGeneratorMethodEnum idGeneratorMethodDefault)
    {
        this.idGeneratorMethodDefault = idGeneratorMethodDefault;
    }

    public void setSource(XMLSource source)
    {
        this.source = source;
    }

    public void setSink(XMLSink sink)
    {
        this.sink = sink;
    }

    public XMLSource getSource()
    {
        return source;
    }

    public XMLSink getSink()
    {
        return sink;
    }
}
