package unnamed;

import android.util.Log;

/**
 * Writes the reports of its mask to the Android log under a tag (the recovery start has no other
 * log). Also usable directly as the Logger3 handler through onResult.
 */
public class NamedResultListener implements ErrorReportSubscriber, ResultListener3 {
    public final int eventMask;
    public final String tag;

    public NamedResultListener(int eventMask, String tag) {
        this.eventMask = eventMask;
        this.tag = tag;
    }

    @Override
    public int getEventMask() {
        return eventMask;
    }

    @Override
    public void onResult(ErrorReport errorReport) {
        if ((errorReport.getCode() & eventMask) != 0) {
            onEvent(errorReport);
        }
    }

    @Override
    public void onEvent(ErrorReport errorReport) {
        String message = errorReport.getMessage() != null ? errorReport.getFullMessage() : "";
        if (errorReport.getCause() != null) {
            message = message + '\n' + Log.getStackTraceString(errorReport.getCause());
        }
        Log.println(getPriority(errorReport.getCode()), tag, message);
    }

    /**
     * Logger3's levels: 0x10 error, 8 warning, 4 debug; anything else is logged as info.
     */
    public static int getPriority(int code) {
        if ((code & 0x10) != 0) {
            return Log.ERROR;
        }
        if ((code & 8) != 0) {
            return Log.WARN;
        }
        if ((code & 4) != 0) {
            return Log.DEBUG;
        }
        return Log.INFO;
    }
}
