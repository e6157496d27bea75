/*
 * Counts days between dates in fixed 24-hour spans and adds calendar days in the default time
 * zone.
 */
package app.util;

import java.util.Calendar;
import java.util.Date;

/**
 * Day arithmetic on dates.
 */
public final class DateUtils {

    private static final long DAY_MILLIS = 24L * 60 * 60 * 1000;

    private DateUtils() {
    }

    /**
     * Whole days from a to b, rounded down: negative once b is before a.
     */
    public static long daysBetween(Date a, Date b) {
        // floorDiv rounds toward negative infinity, so b one hour before a gives -1 and b 47 hours
        // after a gives 1.
        return Math.floorDiv(b.getTime() - a.getTime(), DAY_MILLIS);
    }

    public static Date addDays(Date date, int days) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.add(Calendar.DAY_OF_YEAR, days);
        return calendar.getTime();
    }
}
