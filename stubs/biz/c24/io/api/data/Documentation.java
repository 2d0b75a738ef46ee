/*
 * Stand-in for the runtime's Documentation, which no registry serves: one text of an annotation.
 */
package biz.c24.io.api.data;

public class Documentation
{
    private final String text;
    private final Object source;
    private final String language;

    public Documentation(String text, Object source, String language)
    {
        this.text = text;
        this.source = source;
        this.language = language;
    }
}
