/*
 * Stand-in for the runtime's ISO8601Date, which no registry serves: a date read from
 * yyyy-mm-dd text with an optional zone, compared by its date.
 */
package biz.c24.io.api.data;

import java.time.LocalDate;
import java.time.ZoneId;
import java.util.Date;

public class ISO8601Date implements Comparable<ISO8601Date>
{
    private final String text;
    private final LocalDate date;

    public ISO8601Date(String text)
    {
        this.text = text;
        this.date = LocalDate.parse(text.substring(0, 10));
    }

    public int getDay()
    {
        return date.getDayOfMonth();
    }

    public Date toDate()
    {
        return Date.from(date.atStartOfDay(ZoneId.systemDefault()).toInstant());
    }

    public int compareTo(ISO8601Date other)
    {
        return date.compareTo(other.date);
    }

    public boolean equals(Object other)
    {
        return other instanceof ISO8601Date && date.equals(((ISO8601Date) other).date);
    }

    public int hashCode()
    {
        return date.hashCode();
    }

    public String toString()
    {
        return text;
    }
}
