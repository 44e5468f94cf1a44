/*
 * Static entry points for logging open, close and failure events; each method has an empty body,
 * so calling it has no effect.
 */
package unnamed;

public final class AnalyticsEvents {

    public static void logOpen(final LogSink sink, final OperationResult3 result,
                               final String origin) {
    }

    public static void logClose(final LogSink sink, final OperationResult3 result,
                                final String origin) {
    }

    public static void logFailure(final LogSink sink, final String errorCode) {
    }
}
