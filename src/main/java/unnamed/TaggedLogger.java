package unnamed;

import android.util.Log;

import java.util.Locale;

/**
 * Logcat logger of one component: each message goes out under the component's tag, formatted with
 * its arguments when it has any.
 */
public final class TaggedLogger {
    public final String tag;

    public TaggedLogger(String tag) {
        this.tag = tag;
    }

    /**
     * Writes the message at the given android.util.Log priority (2 verbose ... 6 error).
     */
    public int log(int priority, String message, Object... args) {
        return Log.println(priority, tag, format(message, args));
    }

    public int error(String message, Object... args) {
        return log(Log.ERROR, message, args);
    }

    public String format(String message, Object... args) {
        if (args == null || args.length == 0) {
            return message;
        }
        try {
            return String.format(Locale.US, message, args);
        } catch (RuntimeException e) {
            // A message that does not fit its arguments is logged as it is, arguments appended.
            StringBuilder builder = new StringBuilder(message);
            for (Object arg : args) {
                builder.append(' ').append(arg);
            }
            return builder.toString();
        }
    }
}
