package unnamed;

import android.annotation.SuppressLint;
import android.text.format.DateUtils;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Date and time utility functions.
 */
@SuppressLint("SimpleDateFormat")
public class DateTimeUtils {
    /**
     * GMT TimeZone.
     */
    public static final TimeZone GMT = TimeZone.getTimeZone("GMT");

    /**
     * Get label from date(number of days from now to past).
     *
     * @param days number of days
     * @return a proper label string
     */
    public static String getDayLabel(int days) {
        String label;
        // The thresholds give these bands: 28 or more, 7 to 27, 3 to 6, 1 to 2, and everything
        // else, including negatives, as the 0-days label.
        if (days >= 28) {
            label = ResourceHelper.getString2(StringIds.day_label_28_days);
        } else if (days >= 7) {
            label = ResourceHelper.getString2(StringIds.day_label_7_days);
        } else if (days >= 3) {
            label = ResourceHelper.getString2(StringIds.day_label_3_days);
        } else if (days >= 1) {
            label = ResourceHelper.getString2(StringIds.day_label_1_day);
        } else {
            label = ResourceHelper.getString2(StringIds.day_label_0_days);
        }
        return label;
    }

    public static String formatShortDate(long msecs) {
        return formatDateRelative(msecs, getDateFormat(DateFormat.SHORT));
    }

    public static String formatDateRelative(long msecs, DateFormat format) {
        String result;
        TimeZone tz = Clock.getTimeZone();
        long now = Clock.getCurrentTime();
        // The UTC offset at the current time is applied to both timestamps.
        long offset = tz.getOffset(now);
        // Both values are floored to local day numbers. For example, day 19000 minus day 18999 is
        // 1, which gives "yesterday". A time in the future gives a negative value and falls
        // through to the formatted date.
        long days = (now + offset) / DateUtils.DAY_IN_MILLIS - (msecs + offset) / DateUtils.DAY_IN_MILLIS;

        if (days == 0) {
            result = ResourceHelper.getString2(StringIds.date_today);
        } else if (days == 1) {
            result = ResourceHelper.getString2(StringIds.date_yesterday);
        } else {
            // This changes the time zone of the DateFormat the caller passed in.
            format.setTimeZone(tz);
            result = format.format(new Date(msecs));
        }

        return result;
    }

    /**
     * Formats a date into a string.
     *
     * @param date Date to format.
     * @param tz   TimeZone to set the formatter to, defaulting to GMT when null.
     * @return A formatted string, or an empty string when the date is null.
     */
    public static String formatDateInZone(Date date, TimeZone tz) {
        String result = "";
        if (date != null) {
            // A null zone means GMT, so formatDateGmt passes null.
            if (tz == null) {
                tz = GMT;
            }
            DateFormat formatter = getDefaultDateFormat();
            formatter.setTimeZone(tz);

            result = formatter.format(date);
        }
        return result;
    }

    /**
     * Formats a time to a date and time.
     *
     * @param msecs Time in milliseconds to format.
     * @return A formatted string.
     */
    public static String formatDateTime(long msecs) {
        return formatShortDate(msecs) + " " + formatLongTime(msecs);
    }

    /**
     * Formats a date into a string in GMT.
     *
     * @param date Date to format.
     * @return A formatted string.
     */
    public static String formatDateGmt(Date date) {
        return formatDateInZone(date, null);
    }

    /**
     * Formats a date relative to today in the local timezone.
     *
     * @param msecs Time in milliseconds to format.
     * @return A formatted string.
     */
    public static String formatDateLocal(long msecs) {
        return formatDateRelative(msecs, getDefaultDateFormat());
    }

    /**
     * Formats a number of minutes as a GMT time of day.
     *
     * @param minutes Minutes to convert.
     * @return The formatted time.
     */
    public static String formatMinutesOffset(int minutes) {
        // The product is computed in int, so minutes must stay below 35792. For example, 90 gives
        // 5,400,000 ms, shown as 01:30 in GMT.
        return formatTime(minutes * 60000, TimeFormat.SHORT, true);
    }

    public static String formatShortTime(long msecs) {
        return formatTime(msecs, TimeFormat.SHORT, false);
    }

    /**
     * Formats a time to a long time.
     *
     * @param msecs Time to format.
     * @return A formatted string.
     */
    public static String formatLongTime(long msecs) {
        return formatTime(msecs, TimeFormat.LONG, false);
    }

    /**
     * Formats a time to a time.
     *
     * @param msecs      time in milliseconds
     * @param formatType short or long time format
     * @param isGmt      if set to true, timezone is set to GMT
     * @return the formatted time
     */
    public static String formatTime(long msecs, TimeFormat formatType, boolean isGmt) {
        Date date = new Date(msecs);
        TimeZone tz = isGmt ? GMT : Clock.getTimeZone();
        final String pattern;
        // The pattern follows the device's 24-hour setting, not the locale.
        if (is24HourFormat()) {
            pattern = formatType.getPattern24h();
        } else {
            pattern = formatType.getPattern12h();
        }
        SimpleDateFormat formatter = new SimpleDateFormat(pattern, getLocale());
        formatter.setTimeZone(tz);
        return formatter.format(date);
    }

    /**
     * Returns a difference of two times in hh:mm:ss format.
     *
     * @param diff Time difference.
     * @return String in format hh:mm:ss
     */
    public static String formatHms(long diff) {
        // Whole days are dropped, so 90,061,000 ms (1 d 1 h 1 m 1 s) gives "01:01:01". A negative
        // diff gives negative fields.
        long hours = (diff / 3600000) % 24;
        long minutes = (diff / 60000) % 60;
        long seconds = (diff / 1000) % 60;
        return StringUtils2.format("%02d:%02d:%02d", hours, minutes, seconds);
    }

    /**
     * Returns a difference of two times in hh:mm:ss format.
     *
     * @param positive flag passed to the formatter
     * @param diff     Time difference.
     * @return String in format hh:mm:ss
     */
    public static String formatHmsWithFlag(boolean positive, long diff) {
        // Same split and day-dropping as formatHms; only the flag passed to the formatter differs.
        long hours = (diff / 3600000) % 24;
        long minutes = (diff / 60000) % 60;
        long seconds = (diff / 1000) % 60;
        return StringUtils2.formatWith(positive, "%02d:%02d:%02d", hours, minutes, seconds);
    }

    /**
     * Returns a formatted duration by setting maximum number of needed groups to be displayed at
     * one time.
     *
     * @param msecs Time to format.
     * @return A formatted duration as a string.
     */
    public static String formatDuration(long msecs) {
        return formatDurationDetailed(msecs, true, true);
    }

    /**
     * Returns a formatted duration by setting maximum number of needed groups to be displayed at
     * one time. Negative durations are prefixed with "-".
     *
     * @param msecs               time to format
     * @param showSecondsIfSmall  if true, durations below one hour show minutes and seconds;
     *                            otherwise only minutes
     * @param showDaysUnlimitedly if true, whole days are shown separately and hours count 0 to 23;
     *                            otherwise hours are not limited
     * @return A formatted duration as a string.
     */
    public static String formatDurationDetailed(long msecs, boolean showSecondsIfSmall,
                                                boolean showDaysUnlimitedly) {
        boolean negative = msecs < 0;
        msecs = Math.abs(msecs);
        if (negative) {
            Logger3.error(DateTimeUtils.class, "${838}");
        }
        StringBuilder result = new StringBuilder();
        long days = msecs / DateUtils.DAY_IN_MILLIS;
        // For example, 50 hours gives hours 2 with the days option and 50 without it.
        long hours = showDaysUnlimitedly ? ((msecs / DateUtils.HOUR_IN_MILLIS) % 24) : (msecs / DateUtils.HOUR_IN_MILLIS);
        long minutes = (msecs / DateUtils.MINUTE_IN_MILLIS) % 60;
        long secs = (msecs / DateUtils.SECOND_IN_MILLIS) % 60;

        String daysA = "";
        String hoursA = "";
        String seconds = "";

        // The days layout is used only with showDaysUnlimitedly. Otherwise anything of an hour or
        // more uses hh:mm with uncapped hours.
        if (msecs >= DateUtils.DAY_IN_MILLIS && showDaysUnlimitedly) {
            // display time in format dd:hh:mm
            daysA = ResourceHelper.getFormattedString(StringIds.duration_days_hours_minutes, days, hours,
                    minutes);
            result.append(daysA);
        } else if (msecs >= DateUtils.HOUR_IN_MILLIS) {
            // display time in format hh:mm
            hoursA = ResourceHelper.getFormattedString(StringIds.duration_hours_minutes, hours, minutes);
            result.append(hoursA);
        } else {
            if (showSecondsIfSmall) {
                seconds = ResourceHelper.getFormattedString(StringIds.duration_minutes_seconds, minutes,
                        secs);
            } else {
                seconds = ResourceHelper.getFormattedString(
                        StringIds.duration_minutes, minutes);
            }

            result.append(seconds);
        }
        // The sign is kept apart and added back only after formatting the absolute value.
        return negative ? ("-" + result + "") : result.toString();
    }

    /**
     * Formats time range in format "00:00 - 00:00".
     *
     * @param startTime Start time.
     * @param stopTime  Stop time.
     * @return Formatted time range.
     */
    public static String formatTimeRange(int startTime, int stopTime) {
        // Inputs are minutes since midnight. For example, 90 and 1439 give "01:30 - 23:59".
        String startStop = String.format("%02d:%02d - %02d:%02d",
                startTime / 60, startTime % 60, stopTime / 60, stopTime % 60);
        startStop = String.format(startStop);
        return startStop;
    }

    public static String formatHourRange(int startTime, int stopTime) {
        int startMin = startTime * 60;
        int endMin = stopTime * 60;
        // Without this, a stop hour of 24 would print as 24:00; 1440 - 1 = 1439 prints as 23:59.
        if (stopTime == 24) {
            endMin = endMin - 1;    // end of day is shown as 23:59
        }
        return formatTimeRange(startMin, endMin);
    }

    public static DateFormat getDateFormat(int dateFormatStyle) {
        return DateFormat
                .getDateInstance(dateFormatStyle, getLocale());
    }

    public static Locale getLocale() {
        return getLocaleOrUs(false);
    }

    public static Locale getLocaleOrUs(boolean shouldSetUsWhenTheSameDefLoc) {
        Locale defLocale;
        String lang = SettingsAccess2.getValue(AppSettings2.applicationLanguage);
        defLocale = ResourceUtils.parseLocale(lang);

        // An Arabic locale is replaced by Locale.US unless the flag is set, in which case the
        // parsed locale is kept.
        if (needsUsLocale(defLocale) && !shouldSetUsWhenTheSameDefLoc) {
            defLocale = Locale.US;
        }

        return defLocale;
    }

    public static DateFormat getDefaultDateFormat() {
        return DateFormat.getDateInstance(DateFormat.DEFAULT,
                getLocale());
    }

    public static String getStatusText(int status) {
        int resId = 0;
        switch (status) {
            case 0:
                resId = StringIds.status_text_0;
                break;
            case 1:
                resId = StringIds.status_text_1;
                break;
            case 2:
                resId = StringIds.status_text_2;
                break;
            case 3:
                resId = StringIds.status_text_3;
                break;
            case 4:
                resId = StringIds.status_text_4;
                break;
            case 5:
                resId = StringIds.status_text_5;
                break;
            case 6:
                resId = StringIds.status_text_6;
                break;
            case 7:
                resId = StringIds.status_text_7;
                break;
            case 8:
                resId = StringIds.status_text_8;
                break;
            case 9:
                resId = StringIds.status_text_9;
                break;
            case 10:
                resId = StringIds.status_text_10;
                break;
            case 11:
                resId = StringIds.status_text_11;
                break;
        }

        // A status outside 0 to 11 leaves resId at 0 and yields an empty string.
        return (resId == 0 ? "" : ResourceHelper.getString2(resId));
    }

    public static boolean is24HourFormat() {
        return android.text.format.DateFormat.is24HourFormat(ServiceLocator2.getContext());
    }

    public static boolean needsUsLocale(Locale locale) {
        return StringUtils2.ArabicDigits.isArabicLocale(locale);
    }

    public enum TimeFormat {
        /**
         * 24-hour patterns come first and 12-hour patterns second, matching the constructor
         * parameters.
         */
        SHORT("HH:mm", "h:mm a"),
        LONG("HH:mm:ss", "h:mm:ss a");

        public final String pattern24h;
        public final String pattern12h;

        TimeFormat(final String pattern24h, final String pattern12h) {
            this.pattern24h = pattern24h;
            this.pattern12h = pattern12h;
        }

        public String getPattern12h() {
            return this.pattern12h;
        }

        public String getPattern24h() {
            return this.pattern24h;
        }
    }
}
