package unnamed;

/**
 * EventDispatcher listener of the errors logged for error tracking (code bit 32, e.g. Logger3.log(48,
 * ...) of NativeLoader and NativeCommandCallback: an error that is also reported; no other listener
 * takes the bit). Each one goes to DumpCounter.trackError with its message, cause and fields, so the
 * crash reporter sends it as a handled exception. Logger3 gives every error a cause; a report
 * without one gets a Throwable carrying its message.
 */
public class ErrorTrackingListener implements ErrorReportSubscriber, ComponentProvider4 {
    /**
     * Resolved once at construction, like TrackingHandler's; while it is null nothing is sent.
     */
    public DumpCounter errorTracker = getPresenter(DumpCounter.class);

    @Override
    public int getEventMask() {
        return 32;
    }

    @Override
    public void onEvent(ErrorReport errorReport) {
        if (this.errorTracker != null) {
            String title = errorReport.getMessage() != null ? errorReport.getMessage() : "";
            Throwable cause = errorReport.getCause() != null ? errorReport.getCause() : new Throwable(title);
            this.errorTracker.trackError(title, cause, errorReport.getExtrasMap());
        }
    }
}
