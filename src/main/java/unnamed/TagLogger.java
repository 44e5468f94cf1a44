package unnamed;

import android.util.Log;

import java.util.Locale;

/**
 * Logs formatted messages under one tag, as the service clients' log lines ("...(%s)") expect.
 */
public final class TagLogger {
    public final String tag;

    public TagLogger(String tag) {
        this.tag = tag;
    }

    /**
     * Logs String.format(format, args) at info level when the tag is loggable at that level.
     */
    public final void info(String format, Object... args) {
        if (Log.isLoggable(tag, Log.INFO)) {
            Log.i(tag, args.length == 0 ? format : String.format(Locale.US, format, args));
        }
    }
}
