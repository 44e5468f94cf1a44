package unnamed;

/**
 * Sends onAction() to the fragment's logMessage. Failure, close and open go to AnalyticsEvents with
 * this adapter as the source.
 */
public final class LoggerAdapter implements LogSink {

    public final UpgradeToPremiumFragment2 target;

    public LoggerAdapter(UpgradeToPremiumFragment2 upgradeToPremiumFragment2) {
        this.target = upgradeToPremiumFragment2;
    }

    @Override
    public final void onAction(String str) {
        this.target.openPremiumLanding(str);
    }

    @Override
    public void onFailure(String str) {
        AnalyticsEvents.logFailure(this, str);
    }

    @Override
    public void onClose(OperationResult3 context, String str) {
        AnalyticsEvents.logClose(this, context, str);
    }

    @Override
    public void onOpen(OperationResult3 context, String str) {
        AnalyticsEvents.logOpen(this, context, str);
    }
}
