package unnamed;

/**
 * Sends write() to the fragment's logMessage. Debug, error and warn go to AnalyticsEvents with
 * this adapter as the source.
 */
public final class LoggerAdapter implements LogSink {

    public final UpgradeToPremiumFragment2 target;

    public LoggerAdapter(UpgradeToPremiumFragment2 upgradeToPremiumFragment2) {
        this.target = upgradeToPremiumFragment2;
    }

    @Override
    public final void write(String str) {
        this.target.logMessage(str);
    }

    @Override
    public void debug(String str) {
        AnalyticsEvents.debug(this, str);
    }

    @Override
    public void error(LogContext context, String str) {
        AnalyticsEvents.error(this, context, str);
    }

    @Override
    public void warn(LogContext context, String str) {
        AnalyticsEvents.warn(this, context, str);
    }
}
