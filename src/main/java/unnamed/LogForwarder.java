package unnamed;

/**
 * Passes messages on to delegate. Failure, open and close callbacks go to AnalyticsEvents, with
 * this forwarder as the first argument.
 */
public final class LogForwarder implements LogSink {
        public final UpgradeToPremiumFragment2 delegate;

        public LogForwarder(final UpgradeToPremiumFragment2 delegate) {
            this.delegate = delegate;
        }

        @Override
        public final void onAction(final String message) {
            this.delegate.openPremiumLandingFromPurchase(message);
        }

        @Override
        public void onFailure(String s) {
            AnalyticsEvents.logFailure(this, s);
        }

        @Override
        public void onClose(OperationResult3 result, String source) {
            AnalyticsEvents.logClose(this, result, source);
        }

        @Override
        public void onOpen(OperationResult3 result, String source) {
            AnalyticsEvents.logOpen(this, result, source);
        }
    }
