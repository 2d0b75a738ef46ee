/*
 * Stand-in for the runtime's FpMLValidator, which no registry serves: FpML date and frequency
 * checks on a tree of ComplexDataObjects. A period is D, W, M, Y or T (term); days and weeks are
 * counted in days, months and years in months, and the two do not mix.
 */
package biz.c24.io.api.data.fpml;

import biz.c24.io.api.data.ComplexDataObject;
import biz.c24.io.api.data.ISO8601Date;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.temporal.TemporalAdjusters;

public class FpMLValidator
{
    /** A date or frequency that a check needs is missing. */
    public static class FpMLValidationException extends Exception
    {
        public FpMLValidationException(String message)
        {
            super(message);
        }
    }

    /** The length of mult x period, in days (D, W) or months (M, Y); 0 for T. */
    private static int length(String period, int mult)
    {
        switch (period)
        {
            case "D": return mult;
            case "W": return 7 * mult;
            case "M": return mult;
            case "Y": return 12 * mult;
            case "T": return 0;
            default: throw new IllegalArgumentException("unknown period " + period);
        }
    }

    private static boolean inDays(String period)
    {
        return period.equals("D") || period.equals("W");
    }

    private static boolean comparable(String period1, String period2)
    {
        return period1.equals("T") ? period2.equals("T") : !period2.equals("T") && inDays(period1) == inDays(period2);
    }

    public static boolean isFrequencyEquivalent(String period1, int mult1, String period2, int mult2)
    {
        return comparable(period1, period2) && length(period1, mult1) == length(period2, mult2);
    }

    /** Whether mult x period is a whole multiple of baseMult x basePeriod; a term period is one of any base. */
    public static boolean isIntegerMultiple(String basePeriod, int baseMult, String period, int mult)
    {
        if (period.equals("T"))
            return true;
        if (!comparable(basePeriod, period))
            return false;
        int base = length(basePeriod, baseMult);
        return base == 0 || (base > 0 && length(period, mult) % base == 0);
    }

    /** Whether end is reached from start by whole steps of mult x period. */
    public static boolean isPeriodMultiple(ISO8601Date start, ISO8601Date end, String period, int mult)
    {
        return reaches(date(start), date(end), period, mult, null);
    }

    /** Whether x, an interest rate stream or its calculationPeriodDates, is parametric. */
    public static boolean isParametric(ComplexDataObject x)
    {
        ComplexDataObject stream = x.getName().equals("calculationPeriodDates") ? x.getParent() : x;
        return stream.getElementCount("cashflows") == 0
                || ((ComplexDataObject) stream.getElement("cashflows")).getElement("cashflowsMatchParameters") == Boolean.TRUE;
    }

    /** Whether stepping by the frequency from the regular period's start lands on its end. */
    public static boolean dividesRegularPeriod(ComplexDataObject calculationPeriodDates) throws FpMLValidationException
    {
        Schedule schedule = new Schedule(calculationPeriodDates);
        return reaches(schedule.regularStart, schedule.regularEnd, schedule.period, schedule.mult, schedule.roll);
    }

    /** Whether date is one of the stream's unadjusted calculation period dates. */
    public static boolean matchesUnadjustedCalcPeriodDates(ComplexDataObject stream, ISO8601Date date) throws FpMLValidationException
    {
        Object calculationPeriodDates = stream.getElement("calculationPeriodDates");
        if (!(calculationPeriodDates instanceof ComplexDataObject))
            throw new FpMLValidationException("calculationPeriodDates is missing");
        Schedule schedule = new Schedule((ComplexDataObject) calculationPeriodDates);
        LocalDate target = date(date);
        if (target.equals(schedule.effective) || target.equals(schedule.termination)
                || target.equals(schedule.regularStart) || target.equals(schedule.regularEnd))
            return true;
        if (length(schedule.period, schedule.mult) <= 0)
            return false;
        LocalDate d = schedule.regularStart;
        for (int k = 1; d.isBefore(target) && d.isBefore(schedule.regularEnd); k++)
            d = step(schedule.regularStart, k, schedule.period, schedule.mult, schedule.roll);
        return d.equals(target) && !d.isAfter(schedule.regularEnd);
    }

    /** The dates and frequency of a calculationPeriodDates. */
    private static final class Schedule
    {
        final LocalDate effective;
        final LocalDate termination;
        final LocalDate regularStart;
        final LocalDate regularEnd;
        final String period;
        final int mult;
        final String roll;

        Schedule(ComplexDataObject dates) throws FpMLValidationException
        {
            effective = unadjusted(dates, "effectiveDate");
            termination = unadjusted(dates, "terminationDate");
            Object first = dates.getElement("firstRegularPeriodStartDate");
            Object last = dates.getElement("lastRegularPeriodEndDate");
            regularStart = first instanceof ISO8601Date ? date((ISO8601Date) first) : effective;
            regularEnd = last instanceof ISO8601Date ? date((ISO8601Date) last) : termination;
            Object frequency = dates.getElement("calculationPeriodFrequency");
            if (!(frequency instanceof ComplexDataObject) || ((ComplexDataObject) frequency).getElement("period") == null
                    || !(((ComplexDataObject) frequency).getElement("periodMultiplier") instanceof Number))
                throw new FpMLValidationException("calculationPeriodFrequency/period and periodMultiplier are required");
            period = ((ComplexDataObject) frequency).getElement("period").toString();
            mult = ((Number) ((ComplexDataObject) frequency).getElement("periodMultiplier")).intValue();
            Object rollConvention = ((ComplexDataObject) frequency).getElement("rollConvention");
            roll = rollConvention == null ? null : rollConvention.toString();
        }

        private static LocalDate unadjusted(ComplexDataObject dates, String name) throws FpMLValidationException
        {
            Object adjustable = dates.getElement(name);
            Object unadjusted = adjustable instanceof ComplexDataObject ? ((ComplexDataObject) adjustable).getElement("unadjustedDate") : null;
            if (!(unadjusted instanceof ComplexDataObject) || !(((ComplexDataObject) unadjusted).getContent() instanceof ISO8601Date))
                throw new FpMLValidationException(name + "/unadjustedDate is required");
            return date((ISO8601Date) ((ComplexDataObject) unadjusted).getContent());
        }
    }

    private static LocalDate date(ISO8601Date date)
    {
        return LocalDate.parse(date.toString().substring(0, 10));
    }

    private static boolean reaches(LocalDate start, LocalDate end, String period, int mult, String roll)
    {
        if (period.equals("T"))
            return true;
        if (length(period, mult) <= 0)
            return start.equals(end);
        LocalDate d = start;
        for (int k = 1; d.isBefore(end); k++)
            d = step(start, k, period, mult, roll);
        return d.equals(end);
    }

    /** The date k steps of mult x period after start, on the roll convention's day for months. */
    private static LocalDate step(LocalDate start, int k, String period, int mult, String roll)
    {
        if (inDays(period))
            return start.plusDays((long) k * length(period, mult));
        LocalDate d = start.plusMonths((long) k * length(period, mult));
        if ("EOM".equals(roll))
            return d.withDayOfMonth(d.lengthOfMonth());
        if ("IMM".equals(roll))
            return d.with(TemporalAdjusters.dayOfWeekInMonth(3, DayOfWeek.WEDNESDAY));
        if (roll != null && roll.matches("\\d+"))
            return d.withDayOfMonth(Math.min(Integer.parseInt(roll), d.lengthOfMonth()));
        return d;
    }
}
