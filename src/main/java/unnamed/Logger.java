/*
 * A process-wide logger kept in a synchronized static slot. getInstance lazily creates an
 * AndroidLogger at DEBUG level unless setInstance has already installed another one. AndroidLogger
 * forwards each call to android.util.Log only when its level is at or below that call's priority,
 * and passes along the first throwable if one is given. formatTag builds tags with a "WM-" prefix
 * and a length cap.
 */
package unnamed;

import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.RestrictTo;

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public abstract class Logger {
    public static final int maxTagLength = 20;
    public static Logger instance;

    /**
     * The base constructor ignores the level; AndroidLogger stores its own copy.
     */
    public Logger(int level) {

    }

    public static synchronized Logger getInstance() {
        if (instance == null) {
            instance = new AndroidLogger(Log.DEBUG);
        }
        return instance;
    }

    /**
     * Passing null here makes the next getInstance call create a fresh DEBUG AndroidLogger.
     */
    public static synchronized void setInstance(Logger logger) {
        instance = logger;
    }

    public static String formatTag(
            @NonNull
                    String tag) {
        int tagLength = tag.length();
        // A capacity of 23 fits the three-character prefix plus at most 20 tag characters.
        StringBuilder sb = new StringBuilder(23);
        sb.append("WM-");
        // A tag of 20 or more characters keeps only its first 20, so a 25-character tag yields a
        // 23-character result.
        if (tagLength >= maxTagLength) {
            sb.append(tag.substring(0, maxTagLength));
        } else {
            sb.append(tag);
        }
        return sb.toString();
    }

    public abstract void debug(String tag, String message, Throwable... throwable);

    public abstract void error(String tag, String message, Throwable... throwable);

    public abstract void info(String tag, String message, Throwable... throwable);

    public abstract void verbose(String tag, String message, Throwable... throwable);

    public abstract void warning(String tag, String message, Throwable... throwable);

    public static class AndroidLogger extends Logger {
        public int level;

        public AndroidLogger(int level) {
            super(level);
            this.level = level;
        }

        @Override
        public void debug(String tag, String message, Throwable... throwable) {
            // Log priorities rise from VERBOSE through DEBUG, INFO and WARN to ERROR. At level
            // DEBUG, debug, info, warning and error all print, but verbose does not.
            if (level <= Log.DEBUG) {
                // Only the first throwable is logged. A null or empty varargs array falls back to
                // the message-only call.
                if (throwable != null && throwable.length >= 1) {
                    Log.d(tag, message, throwable[0]);
                } else {
                    Log.d(tag, message);
                }
            }
        }

        @Override
        public void error(String tag, String message, Throwable... throwable) {
            if (level <= Log.ERROR) {
                if (throwable != null && throwable.length >= 1) {
                    Log.e(tag, message, throwable[0]);
                } else {
                    Log.e(tag, message);
                }
            }
        }

        @Override
        public void info(String tag, String message, Throwable... throwable) {
            if (level <= Log.INFO) {
                if (throwable != null && throwable.length >= 1) {
                    Log.i(tag, message, throwable[0]);
                } else {
                    Log.i(tag, message);
                }
            }
        }

        @Override
        public void verbose(String tag, String message, Throwable... throwable) {
            if (level <= Log.VERBOSE) {
                if (throwable != null && throwable.length >= 1) {
                    Log.v(tag, message, throwable[0]);
                } else {
                    Log.v(tag, message);
                }
            }
        }

        @Override
        public void warning(String tag, String message, Throwable... throwable) {
            if (level <= Log.WARN) {
                if (throwable != null && throwable.length >= 1) {
                    Log.w(tag, message, throwable[0]);
                } else {
                    Log.w(tag, message);
                }
            }
        }
    }
}
