/*
 * Error record holding a numeric code, an optional type, message and cause, and a map of extra
 * key-value pairs, filled in through the nested Builder. The builder creates the report in its
 * constructor, and each builder method changes that same instance. Because of this, build returns
 * the shared object rather than a copy, and builder calls made after build still change it.
 * getFullMessage joins the message with the extras through formatMessage.
 */
package unnamed;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class ErrorReport {
    public static class Builder {
        public ErrorReport event;

        /**
         * The code is the only value the constructor demands; the other builder methods can be
         * chained in any order or left out.
         */
        public Builder(int code) {
            this.event = new ErrorReport();
            ErrorReport.setCode(this.event, code);
        }

        public ErrorReport build() {
            return this.event;
        }

        public ErrorReport.Builder type(Class<?> cls) {
            ErrorReport.setType(this.event, cls);
            return this;
        }

        public ErrorReport.Builder message(String message) {
            ErrorReport.setMessage(this.event, message);
            return this;
        }

        /**
         * Extras are kept in a HashMap, so a repeated key overwrites the earlier value and the
         * order of pairs in the full message is not fixed.
         */
        public ErrorReport.Builder extra(String k, Object v) {
            ErrorReport.getExtras(this.event).put(k, v);
            return this;
        }

        public ErrorReport.Builder cause(Throwable error) {
            ErrorReport.setCause(this.event, error);
            return this;
        }
    }

    public int code;
    public Throwable cause;
    public Map<String, Object> extras;
    public String message;
    public Class<?> type;

    public ErrorReport() {
        this.extras = new HashMap();
    }

    /**
     * Each static setter returns the value it stored.
     */
    public static int setCode(ErrorReport report, int code) {
        report.code = code;
        return code;
    }

    public static Class setType(ErrorReport report, Class type) {
        report.type = type;
        return type;
    }

    public static Throwable setCause(ErrorReport report, Throwable cause) {
        report.cause = cause;
        return cause;
    }

    public static String setMessage(ErrorReport report, String message) {
        report.message = message;
        return message;
    }

    public static Map getExtras(ErrorReport report) {
        return report.extras;
    }

    /**
     * Appends ": " and then "key - value" pairs separated by ", "; for example, message "Failed"
     * with extras {id=7} gives "Failed: id - 7". A null or empty map leaves the message unchanged.
     * A null message throws NullPointerException in the StringBuilder constructor.
     */
    public static String formatMessage(String message, Map<String, Object> extras) {
        StringBuilder message1 = new StringBuilder(message);
        if (extras != null && !extras.isEmpty()) {
            message1.append(": ");
            Iterator<Map.Entry<String, Object>> it = extras.entrySet().iterator();
            boolean first = true;
            while (it.hasNext()) {
                Map.Entry<String, Object> entry = it.next();
                // The first flag keeps a separator from appearing before the first pair.
                if (first) {
                    first = false;
                } else {
                    message1.append(", ");
                }
                message1.append(entry.getKey()).append(" - ").append(entry.getValue());
            }
        }
        return message1.toString();
    }

    public Class<?> getType() {
        return this.type;
    }

    public int getCode() {
        return this.code;
    }

    public String getMessage() {
        return this.message;
    }

    public String getFullMessage() {
        return ErrorReport.formatMessage(this.message, this.extras);
    }

    public Map<String, Object> getExtrasMap() {
        return this.extras;
    }

    public Throwable getCause() {
        return this.cause;
    }
}
