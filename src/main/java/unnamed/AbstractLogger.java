/*
 * Builds one log line at a time: a leading space, a UTC timestamp, a session identifier shared by
 * all loggers, then every argument separated by single spaces, ending in a newline. Subclasses
 * supply the output side: the loggability check, flushing, the tag and error logging. tryExecute
 * relies on logError, so any Throwable from the runnable becomes a log entry rather than
 * propagating.
 */
package unnamed;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

public abstract class AbstractLogger {

    /**
     * SimpleDateFormat is not thread-safe, so each thread gets its own instance; with the zone
     * fixed to GMT the literal 'Z' is accurate, e.g. timestamp 0 formats as
     * 1970-01-01T00:00:00.000Z.
     */
    public final static ThreadLocal<SimpleDateFormat> dateFormat = new ThreadLocal<SimpleDateFormat>() {

        @Override
        public SimpleDateFormat initialValue() {
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US);
            dateFormat.setTimeZone(TimeZone.getTimeZone("GMT"));
            return dateFormat;
        }
    };

    /**
     * Static, so one value is shared by every logger instance.
     */
    public static String sessionId = null;

    public AbstractLogger() {
    }

    public static String formatTimestamp(final long timestamp) {
        return dateFormat.get().format(new Date(timestamp));
    }

    public void appendValue(final StringBuilder log, final Object value) {
        log.append(" ");
        String valueString;
        if (value == null) {
            valueString = "NULL";
        } else {
            valueString = value.toString();
        }
        // Values over 1048576 characters are dropped from the line, which keeps only the
        // separating space; the first 1000 characters are reported through Logger3 instead, and
        // the substring cannot overrun because the length is far above 1000.
        if (valueString.length() > 1048576) {
            Map<String, Object> fields = new HashMap<>();
            fields.put("stackTrace", valueString.substring(0, 1000));
            Logger3.errorWithFields(getClass(), "${36}", fields, null);
        } else {
            log.append(valueString);
        }
    }

    public StringBuilder formatLog(final Object... args) {
        // Re-read on every call while still blank, so a value that becomes available later is
        // picked up.
        if (StringUtils2.isBlank(sessionId)) {
            sessionId = AppInfo.getPackageOverride();
        }
        StringBuilder log = new StringBuilder();
        log.append(" ");
        final String timestamp = formatTimestamp(System.currentTimeMillis());
        log.append(timestamp);
        log.append(" ");
        log.append(sessionId);
        if (args != null) {
            for (Object value : args) {
                // Flattens one level only: elements of a nested Object[] that are themselves
                // arrays, and primitive arrays such as int[], go through toString.
                if (value instanceof Object[]) {
                    final Object[] nestedArgs = (Object[]) value;
                    for (final Object nestedValue : nestedArgs) {
                        appendValue(log, nestedValue);
                    }
                } else {
                    appendValue(log, value);
                }
            }
        }
        log.append("\n");
        return log;
    }

    public abstract boolean isLoggable(final String tag);

    public void reset() {
    }

    public void tryExecute(final Runnable runnable) {
        try {
            runnable.run();
        } catch (final Throwable e) {
            logError("tryExecuteNoException()", e);
        }
    }

    /**
     * Defaults to off; subclasses override this to report themselves as active.
     */
    public boolean isEnabled() {
        return false;
    }

    public abstract void flush();

    public abstract String getTag();

    public abstract void logError(Object... args);
}
