/*
 * Routes log-sink callbacks: an action opens the wrapped PremiumUpgradeFragment's features screen
 * with the given string, while failure, close and open events go, together with this logger, to
 * AnalyticsEvents.
 */
package unnamed;

public final class DelegatingLogger implements LogSink {
    public final PremiumUpgradeFragment fragment;

    public DelegatingLogger(PremiumUpgradeFragment premiumFragment) {
        this.fragment = premiumFragment;
    }

    @Override
    public final void onAction(String str) {
        this.fragment.showFeaturesScreen(str);
    }

    @Override
    public void onFailure(String str) {
        AnalyticsEvents.logFailure(this, str);
    }

    @Override
    public void onClose(OperationResult3 operationResult3, String str) {
        AnalyticsEvents.logClose(this, operationResult3, str);
    }

    @Override
    public void onOpen(OperationResult3 operationResult3, String str) {
        AnalyticsEvents.logOpen(this, operationResult3, str);
    }
}
