package soltevel.sgp;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.TimeZone;

/**
 * Local and universal time as PointInTime. Months count from 0, as in PointInTime and Calendar.
 */
public class Time {

    /**
     * When set, local times are taken to be one hour ahead of the given UTC offset.
     */
    private static boolean summerTime = false;

    public static void setSummerTime(boolean isSummerTime) {
        summerTime = isSummerTime;
    }

    public static PointInTime getCurrentLocalTime() {
        PointInTime pit = new PointInTime();
        pit.setValues(Calendar.getInstance());
        return pit;
    }

    /**
     * The computer's clock as UTC, from its local time and offsetUTC in hours.
     */
    public static PointInTime getCurrentUniversalTime(double offsetUTC) {
        PointInTime pit = getCurrentLocalTime();
        LocaltimetoUTC(pit, offsetUTC);
        return pit;
    }

    /**
     * Shifts pit in place from local time to UTC: 12:00 at offset 5.5 gives 06:30.
     */
    public static void LocaltimetoUTC(PointInTime pit, double offsetUTC) {
        if (summerTime) {
            offsetUTC = offsetUTC + 1;
        }
        Calendar cal = toCalendar(pit);
        cal.add(Calendar.SECOND, (int) Math.round(-offsetUTC * 3600));
        pit.setValues(cal);
    }

    /**
     * The instant that a UTC PointInTime names; hu is taken as milliseconds.
     */
    static Date toDate(PointInTime utc) {
        return toCalendar(utc).getTime();
    }

    // Reckoned in UTC, so no daylight saving change of the computer's zone moves the fields.
    private static Calendar toCalendar(PointInTime pit) {
        Calendar cal = new GregorianCalendar(TimeZone.getTimeZone("UTC"));
        cal.clear();
        cal.set(pit.yr, pit.mo, pit.dy, pit.hr, pit.mi, pit.se);
        cal.set(Calendar.MILLISECOND, pit.hu);
        return cal;
    }
}
