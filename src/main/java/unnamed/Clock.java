package unnamed;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Wall-clock time and the date conversions built on it. All reads go to System.currentTimeMillis();
 * license dates (yyyy-MM-dd, optionally with a time) are read and written in UTC. Callers also look
 * it up as a feature, module or manager and call the same methods on that instance.
 */
public class Clock implements ComponentEventRouter, ServiceProvider, BaseCallback {
    public static final long DAY_MILLIS = 86400000L;
    public static final long HOUR_MILLIS = 3600000L;

    @Override
    public Class<? extends BaseCallback> getComponentClass() {
        return Clock.class;
    }

    public static long now() {
        return System.currentTimeMillis();
    }

    public static long currentTime() {
        return now();
    }

    public static long getCurrentTime() {
        return now();
    }

    public static long currentTimeMillis() {
        return now();
    }

    public static long getTime() {
        return now();
    }

    /**
     * The current time as a calendar in the default time zone.
     */
    public static Calendar nowCalendar() {
        Calendar calendar = Calendar.getInstance(getTimeZone());
        calendar.setTimeInMillis(now());
        return calendar;
    }

    public static TimeZone getTimeZone() {
        return TimeZone.getDefault();
    }

    /**
     * Offset of the default time zone from UTC at the current time, daylight saving included.
     */
    public static int getTimezoneOffsetSeconds() {
        return getTimeZone().getOffset(now()) / 1000;
    }

    public static boolean isInPast(long time) {
        return time < now();
    }

    public static long toMillis(Long time) {
        return time == null ? 0 : time;
    }

    /**
     * Midnight at the start of the day holding time, in the given zone.
     */
    public static long startOfDay(long time, TimeZone zone) {
        Calendar calendar = Calendar.getInstance(zone);
        calendar.setTimeInMillis(time);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }

    /**
     * Local midnight at the start of the day holding time.
     */
    public static long toDayStart(long time) {
        return startOfDay(time, getTimeZone());
    }

    public static long truncateToDay(long time) {
        return toDayStart(time);
    }

    public static long normalizeTime(long time) {
        return toDayStart(time);
    }

    /**
     * Whole hours from second to first; negative when first is earlier.
     */
    public static long hoursBetween(Date first, Date second) {
        return (first.getTime() - second.getTime()) / HOUR_MILLIS;
    }

    public static String format(long time) {
        return format(time, getTimeZone());
    }

    public static String format(long time, TimeZone zone) {
        return formatter("yyyy-MM-dd HH:mm:ss", zone).format(new Date(time));
    }

    public static String formatTime(long time, TimeZone zone) {
        return format(time, zone);
    }

    /**
     * The UTC day of time as yyyy-MM-dd, the form license files use.
     */
    public static String formatDate(long time) {
        return formatter("yyyy-MM-dd", utc()).format(new Date(time));
    }

    public static String formatTimestamp(long time) {
        return formatDate(time);
    }

    /**
     * Reads yyyy-MM-dd'T'HH:mm:ss.SSS in UTC; 0 when the text does not parse.
     */
    public static long parseDateTime(String text) {
        return parse(text, "yyyy-MM-dd'T'HH:mm:ss.SSS");
    }

    /**
     * Reads a UTC date with or without a time of day (yyyy-MM-dd, yyyy-MM-dd'T'HH:mm:ss,
     * yyyy-MM-dd HH:mm:ss); 0 when the text is empty or does not parse.
     */
    public static long parseDate(String text) {
        if (text == null) {
            return 0;
        }
        String value = text.trim();
        long result = 0;
        if (value.length() > 10) {
            result = parse(value, value.charAt(10) == 'T' ? "yyyy-MM-dd'T'HH:mm:ss" : "yyyy-MM-dd HH:mm:ss");
        }
        return result != 0 ? result : parse(value, "yyyy-MM-dd");
    }

    public static long parseMillis(String text) {
        return parseDate(text);
    }

    private static long parse(String text, String pattern) {
        if (text == null || text.isEmpty()) {
            return 0;
        }
        try {
            return formatter(pattern, utc()).parse(text).getTime();
        } catch (ParseException e) {
            return 0;
        }
    }

    private static SimpleDateFormat formatter(String pattern, TimeZone zone) {
        SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.US);
        format.setTimeZone(zone);
        return format;
    }

    private static TimeZone utc() {
        return TimeZone.getTimeZone("UTC");
    }
}
