/*
 * Stand-in for the runtime's Annotation, which no registry serves: a rule's documentation.
 */
package biz.c24.io.api.data;

public class Annotation
{
    private final Documentation[] documentation;
    private final Object appInfo;

    public Annotation(Documentation[] documentation, Object appInfo)
    {
        this.documentation = documentation;
        this.appInfo = appInfo;
    }
}
