package unnamed;

import android.util.Log;

import com.google.android.gms.common.annotation.KeepForSdk;
import com.google.android.gms.common.internal.Preconditions;

/**
 * Utility class for easier logging, has all methods final.
 */
@KeepForSdk
public final class LogTag {
    public final String tag;
    public final String prefix;

    /**
     * @param tag must be at most 23 characters
     */
    public LogTag(String tag, String logPrefix) {
        Preconditions.checkNotNull(tag, "log tag cannot be null");
        // Android's Log.isLoggable throws for tags over 23 characters on older versions, so longer
        // tags are rejected here.
        Preconditions.checkArgument(tag.length() <= 23, "tag \"%s\" is longer than the %d character maximum", tag,
                23);
        this.tag = tag;
        // Null or empty prefixes are stored as null so applyPrefix can return the message
        // unchanged.
        if (logPrefix != null && logPrefix.length() > 0) {
            this.prefix = logPrefix;
        } else {
            this.prefix = null;
        }
    }

    /**
     * @return true if the specified tag is loggable at the specified level.
     */
    @KeepForSdk
    public final boolean isLoggable(int level) {
        return Log.isLoggable(tag, level);
    }

    /**
     * Equivalent to {@code Log.d(tag, message)}.
     */
    @KeepForSdk
    public final void debug(String tag, String message) {
        // Loggability is checked against the tag field, while the message is written under the tag
        // argument.
        if (isLoggable(Log.DEBUG)) {
            Log.d(tag, applyPrefix(message));
        }
    }

    /**
     * Equivalent to {@code Log.e(tag, message)}.
     */
    @KeepForSdk
    public final void error(String tag, String message) {
        if (isLoggable(Log.ERROR)) {
            Log.e(tag, applyPrefix(message));
        }
    }

    /**
     * Equivalent to {@code Log.e(tag, message, throwable)}.
     */
    @KeepForSdk
    public final void errorWithThrowable(String tag, String message, Throwable throwable) {
        if (isLoggable(Log.ERROR)) {
            Log.e(tag, applyPrefix(message), throwable);
        }
    }

    /**
     * Equivalent to {@code Log.v(tag, message)}.
     */
    @KeepForSdk
    public final void verbose(String tag, String message) {
        if (isLoggable(Log.VERBOSE)) {
            Log.v(tag, applyPrefix(message));
        }
    }

    public final String applyPrefix(String message) {
        if (prefix == null) {
            return message;
        }
        // No separator is added: prefix "[A] " with "start" gives "[A] start".
        return prefix.concat(message);
    }
}
