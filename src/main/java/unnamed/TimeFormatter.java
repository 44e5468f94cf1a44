package unnamed;

import java.util.Locale;

/**
 * Formats the remaining time of a countdown (authorization lockout) as minutes and seconds,
 * "m:ss", counting a started second as a whole one: 61000 ms gives "1:01", 500 ms "0:01".
 */
public final class TimeFormatter {
    private TimeFormatter() {
    }

    public static String format(long remainingMillis) {
        long seconds = (Math.max(0L, remainingMillis) + 999L) / 1000L;
        return String.format(Locale.US, "%d:%02d", seconds / 60L, seconds % 60L);
    }

    public static String formatDuration(long remainingMillis) {
        return format(remainingMillis);
    }

    public static String formatRemaining(long remainingMillis) {
        return format(remainingMillis);
    }

    public static String formatRemainingTime(long remainingMillis) {
        return format(remainingMillis);
    }
}
