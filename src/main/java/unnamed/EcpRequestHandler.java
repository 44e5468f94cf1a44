/*
 * Worker that runs queued ECP requests through the shared EcpClient, one per process call. For
 * each request it starts the progress timer if the request shows progress, takes the wake lock if
 * the request needs it, and profiles the execution under the request's id. A finished request
 * triggers finishRequest, plus an observer notification if it is not already handled.
 * pendingRequest records whether the wake lock is held so that each acquire is paired with one
 * releaseOne, and onIdle stops the progress timer.
 */
package unnamed;

public class EcpRequestHandler extends PollingTask implements ScanCallbacks {
    public EcpClient sessionManager;
    public ServiceToggle progressTimer;
    /**
     * Set while this handler holds the wake lock.
     */
    public boolean pendingRequest;

    {
        sessionManager = EcpClient.getInstance();
        progressTimer = new ServiceToggle();
    }

    public final void beginRequest() {
        pendingRequest = true;
        ClassFinder.find(WakeLockGuard.class).acquire();
    }

    public final boolean isRequestPending() {
        return pendingRequest;
    }

    public final void endRequestIfIdle() {
        // The lock is released only once at most one item remains queued, so consecutive requests
        // share a single acquisition.
        if (isRequestPending()
                && getQueueSize() <= 1) {
            pendingRequest = false;
            ClassFinder.find(WakeLockGuard.class).releaseOne();
        }
    }

    @Override
    public void onIdle() {
        progressTimer.stop();
    }

    /**
     * Processes next request.
     *
     * @param task Request to process; null is ignored.
     */
    @Override
    public void process(Object task) {
        if (task != null) {
            NativeLibrary.waitForInitialization();

            final BaseRequest request = (BaseRequest) task;
            prepareRequest(request);

            if (request.isProgressVisible()) {
                progressTimer.start();
            }

            // Skipped while the lock is already held, so a run of requests acquires it only once.
            if (!isRequestPending() && request.isWakeLockRequired()) {
                beginRequest();
            }

            String traceName = "ECP_" + request.getId();
            Profiler.markStart(Profiler.Category.ECP_REQUEST, traceName);

            sessionManager.execute(request);

            Profiler.markEnd(Profiler.Category.ECP_REQUEST, traceName);

            if (request.getStatus()
                    .isFinished()) {
                finishRequest();

                if (!request.getStatus()
                        .isHandled()) {
                    getObserver()
                            .notifyChanged();
                }
            }
            // Request processed, check whether to release wake lock
            endRequestIfIdle();
        }

    }

}
