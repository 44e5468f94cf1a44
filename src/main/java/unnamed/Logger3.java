package unnamed;

import java.util.Map;

/**
 * This class is intended for all logging needs.
 */
@Deprecated
public class Logger3 {

    public static ResultListener3 sHandler;

    public static String EMPTY_NAME = "";
    public static String NULL_TEXT = "NULL";
    public static String SEPARATOR = " ";

    /**
     * Anonymous classes have an empty simple name, so the fully qualified name is used instead. A
     * null class appends nothing, not "NULL".
     */
    public static void appendClassName(StringBuilder sb, Class<?> clazz) {
        if (clazz != null) {
            String name = clazz.getSimpleName();

            if (EMPTY_NAME.equals(name)) {
                name = clazz.getName();
            }

            appendValue(sb, name);
        }
    }

    /**
     * Every value is followed by the separator, so a built message always ends with a trailing
     * space.
     */
    public static void appendValue(StringBuilder sb, Object value) {
        sb.append(value != null ? value.toString() : NULL_TEXT);

        sb.append(SEPARATOR);
    }

    /**
     * Logs an error together with a new exception that records the caller's stack trace.
     */
    public static void errorWithStackTrace(Class<?> parent, String message) {
        // The new Exception is captured here, so its stack trace starts in this method.
        log(16, parent, message, new Exception());
    }

    public static void error(Class<?> parent, String message,
        Throwable dataContext) {
        log(16, parent, message, dataContext);
    }

    /**
     * Takes class parent, additional fields and error object, and forwards it to the handler.
     *
     * @param parent - valid class name
     */

    public static void errorWithFields(Class<?> parent, String message, Map<String, ?> dataContext,
        Throwable error) {
        writeLog(16, parent, dataContext, message, error);
    }

    /**
     * Takes class parent and error object, and forwards it to the handler.
     *
     * @param parent The class parent.
     * @param error  The error object.
     */
    public static void error(Class<?> parent, Throwable error) {
        // A throwable with no message adds "NULL" to the text. A null error throws before anything
        // is logged.
        log(16, parent, error.getMessage(), error);
    }

    /**
     * Takes class parent and parameterized message elements and forwards elements to the handler.
     *
     * @param parent The class parent.
     * @param message    The parameterized message.
     */
    public static void error(Class<?> parent, Object... message) {
        log(16, parent, message);
    }

    /**
     * Throwables are removed from the text and kept as the cause. When several are passed, the
     * last one wins. An Object[] element is flattened one level, and deeper arrays are appended
     * via toString.
     */
    public static void writeLog(int level, Class<?> clazz, Map<String, ?> dataContext,
        Object... message) {
        StringBuilder logMessage = new StringBuilder();
        Throwable throwable = null;

        // class name comes first
        appendClassName(logMessage, clazz);

        for (Object value : message) {
            if (value instanceof Throwable) {
                throwable = (Throwable) value;
            } else if (value instanceof Object[]) {
                for (Object subValue : (Object[]) value) {
                    appendValue(logMessage, subValue);
                }
            } else {
                appendValue(logMessage, value);
            }
        }

        // With no handler set, the message is still built but then discarded.
        if (sHandler != null) {
            ErrorReport.Builder builder = new ErrorReport.Builder(level);
            builder.message(logMessage.toString());

            // error entries without a throwable still get one for the stack trace
            Throwable errorCtx = (level & 0x10) != 0
                && throwable == null ? new Throwable() : throwable;
            // Warn (8) and debug (4) lack the 0x10 bit, so they keep a null cause when no
            // throwable was passed.
            builder.cause(errorCtx);

            if (dataContext != null) {
                for (Map.Entry<String, ?> entry : dataContext.entrySet()) {
                    builder.extra(entry.getKey(), entry.getValue());
                }
            }

            sHandler.onResult(builder.build());
        }
    }

    /**
     * Takes class parent and parameterized message elements and forwards elements to the handler.
     *
     * @param level Log priority level.
     * @param message    The parameterized message.
     */
    public static void log(int level, Class<?> parent, Object... message) {
        writeLog(level, parent, null, message);
    }

    /**
     * Passing null turns off all output.
     */
    public static void setHandler(ResultListener3 handler) {
        sHandler = handler;
    }

    public static void debug(Class<?> parent, Object... message) {
        log(4, parent, message);
    }

    /**
     * Logs at debug level; the form without a level that most callers use.
     */
    public static void log(Class<?> parent, Object... message) {
        debug(parent, message);
    }

    public static void warn(Class<?> parent, String message, Throwable dataContext) {
        log(8, parent, message, dataContext);
    }

    public static void warn(Class<?> parent, Throwable error) {
        log(8, parent, error.getMessage(), error);
    }

    public static void warn(Class<?> parent, Object... message) {
        log(8, parent, message);
    }

    public static void warning(Class<?> parent, Object... message) {
        warn(parent, message);
    }

    /*
     * The other forms that callers use: each writes its message parts (and a Throwable among them
     * as the cause) at error level, or at debug level for the plain log forms.
     */

    public static void errorDetails(Class<?> parent, Object... message) {
        error(parent, message);
    }

    public static void errorMessage(Class<?> parent, Object... message) {
        error(parent, message);
    }

    public static void errorWithArg(Class<?> parent, Object... message) {
        error(parent, message);
    }

    public static void errorWithArgs(Class<?> parent, Object... message) {
        error(parent, message);
    }

    public static void errorWithArgument(Class<?> parent, Object... message) {
        error(parent, message);
    }

    public static void errorWithCause(Class<?> parent, Object... message) {
        error(parent, message);
    }

    public static void errorWithDetail(Class<?> parent, Object... message) {
        error(parent, message);
    }

    public static void errorWithDetails(Class<?> parent, Object... message) {
        error(parent, message);
    }

    public static void errorWithParams(Class<?> parent, Object... message) {
        error(parent, message);
    }

    public static void errorWithThrowable(Class<?> parent, Object... message) {
        error(parent, message);
    }

    public static void exception(Class<?> parent, Object... message) {
        error(parent, message);
    }

    public static void reportException(Class<?> parent, Object... message) {
        error(parent, message);
    }

    public static void logError(Class<?> parent, Object... message) {
        error(parent, message);
    }

    public static void logException(Class<?> parent, Object... message) {
        error(parent, message);
    }

    public static void logFailure(Class<?> parent, Object... message) {
        error(parent, message);
    }

    public static void logThrowable(Class<?> parent, Object... message) {
        error(parent, message);
    }

    public static void logMessage(Class<?> parent, Object... message) {
        debug(parent, message);
    }

    public static void logWithArgs(Class<?> parent, Object... message) {
        debug(parent, message);
    }

    public static void logFormatted(Class<?> parent, Object... message) {
        debug(parent, message);
    }

    public static void logValue(Class<?> parent, Object... message) {
        debug(parent, message);
    }

    public static void logWithException(Class<?> parent, Object... message) {
        debug(parent, message);
    }
}
