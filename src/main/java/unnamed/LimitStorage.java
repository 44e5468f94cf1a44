package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.concurrent.TimeUnit;

/**
 * Remembers the day (UTC) each SDK, and any SDK at all, last reported: a report is due once a day.
 * The checks record the given time when a report is due.
 */
public final class LimitStorage {
    public static final String PREFS_NAME = "report_limits";
    public static final String GLOBAL_KEY = "fire-global";

    public static LimitStorage instance;

    public final SharedPreferences prefs;

    private LimitStorage(SharedPreferences prefs) {
        this.prefs = prefs;
    }

    public static synchronized LimitStorage getInstance(Context context) {
        if (instance == null) {
            instance = new LimitStorage(context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE));
        }
        return instance;
    }

    public synchronized boolean isAboveSdkLimit(String sdkName, long timeMillis) {
        return isDue(sdkName, timeMillis);
    }

    public synchronized boolean isAboveGlobalLimit(long timeMillis) {
        return isDue(GLOBAL_KEY, timeMillis);
    }

    /**
     * True (and the time recorded) unless the key already reported on the same UTC day.
     */
    public final boolean isDue(String key, long timeMillis) {
        if (prefs.contains(key) && day(prefs.getLong(key, -1)) == day(timeMillis)) {
            return false;
        }
        prefs.edit().putLong(key, timeMillis).apply();
        return true;
    }

    public static long day(long timeMillis) {
        return TimeUnit.MILLISECONDS.toDays(timeMillis);
    }
}
