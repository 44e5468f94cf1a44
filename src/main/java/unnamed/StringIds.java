package unnamed;

import com.quanorix.ems2.tele2.R;

/**
 * Strings of the date and time helpers (day labels, relative dates, durations, month names by
 * Calendar.MONTH) and the preference row title format.
 */
public final class StringIds {
    public static final int date_today = R.string.date_today;
    public static final int date_yesterday = R.string.date_yesterday;
    public static final int day_label_0_days = R.string.day_label_0_days;
    public static final int day_label_1_day = R.string.day_label_1_day;
    public static final int day_label_3_days = R.string.day_label_3_days;
    public static final int day_label_7_days = R.string.day_label_7_days;
    public static final int day_label_28_days = R.string.day_label_28_days;
    public static final int duration_days_hours_minutes = R.string.duration_days_hours_minutes;
    public static final int duration_hours_minutes = R.string.duration_hours_minutes;
    public static final int duration_minutes = R.string.duration_minutes;
    public static final int duration_minutes_seconds = R.string.duration_minutes_seconds;
    public static final int status_text_0 = R.string.month_january;
    public static final int status_text_1 = R.string.month_february;
    public static final int status_text_2 = R.string.month_march;
    public static final int status_text_3 = R.string.month_april;
    public static final int status_text_4 = R.string.month_may;
    public static final int status_text_5 = R.string.month_june;
    public static final int status_text_6 = R.string.month_july;
    public static final int status_text_7 = R.string.month_august;
    public static final int status_text_8 = R.string.month_september;
    public static final int status_text_9 = R.string.month_october;
    public static final int status_text_10 = R.string.month_november;
    public static final int status_text_11 = R.string.month_december;
    public static final int titleFormat = R.string.preference_title_format;
}
