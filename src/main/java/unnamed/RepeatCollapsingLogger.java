/*
 * Collapses runs of identical error messages. Only the first message of a run is written; later
 * repeats are counted, and when a different message arrives, one summary line carrying the count
 * is written before it. Messages are compared through format2, which joins the arguments and
 * flattens one level of nested arrays. logError stores the summary in pendingText and sets
 * hasPendingText, and the next formatLog call returns that summary instead of formatting.
 */
package unnamed;

public abstract class RepeatCollapsingLogger extends DebugLogFile {
    public String lastMessage = "";
    public String pendingText = "";
    public int repeatCount = 0;
    public boolean hasPendingText = false;

    public final String format2(Object... args) {
        StringBuilder persistent = new StringBuilder();
        if (args != null) {
            for (Object arg : args) {
                if (arg instanceof Object[]) {
                    for (Object element : (Object[]) arg) {
                        appendValue(persistent, element);
                    }
                } else {
                    appendValue(persistent, arg);
                }
            }
        }
        return persistent.toString();
    }

    @Override
    public StringBuilder formatLog( Object... objsLong) {
        StringBuilder logs;
        if (hasPendingText) {
            hasPendingText = false;
            logs = new StringBuilder(pendingText);
            pendingText = "";
        } else
            logs = super.formatLog(objsLong);
        return logs;
    }

    // repeated identical messages are counted and written once with their repeat count
    @Override
    public void logError( Object... objsLong) {
        String formatted = format2(objsLong);

        // Example: the messages A, A, A, B write A, then A with (2x), then B. lastMessage starts
        // empty, so an empty first message counts as a repeat.
        if (!formatted.equals(lastMessage)) {
            if (!StringUtils2.isBlank(pendingText)) {
                hasPendingText = true;
                super.logError();
                repeatCount = 0;
            }

            lastMessage = formatted;
            super.logError(objsLong);
        } else
            pendingText = super.formatLog(objsLong, "(" + (++repeatCount) + "x)").toString();
    }
}
