/*
 * Subscribes to error reports and forwards a name for each one to an analytics tracker as a page
 * event. A report with a type is tracked under the analytics name derived from that type, and one
 * without a type under its message. Component lookups delegate to ComponentAccessKt with this
 * handler as the owner.
 */
package unnamed;

import android.content.Context;

public class TrackingHandler implements ErrorReportSubscriber, ComponentProvider4 {
    /**
     * Resolved once, at construction, through getPresenter; if it is null, track does nothing.
     */
    public DumpCounter analyticsTracker = getPresenter(DumpCounter.class);

    @Override
    public int getEventMask() {
        return 128;
    }

    @Override
    public void onEvent(ErrorReport errorReport) {
        if (errorReport.getType() != null) {
            track(AnalyticsTracker.getAnalyticsName(errorReport.getType()));
        } else {
            track(errorReport.getMessage());
        }
    }

    public final void track(String message) {
        // Blank messages and the literal DONT_TRACK marker are skipped.
        if (this.analyticsTracker != null && !StringUtils2.isBlank(message) && !message.equals("DONT_TRACK")) {
            this.analyticsTracker.trackPage(message);
        }
    }

    @Override
    public <T extends ComponentEventRouter> T getViewModel2(Class<T> cls) {
        return (T) ComponentAccessKt.getFeature(this, cls);
    }

    @Override
    public <T extends BaseCallback> T getRouter(Class<T> cls) {
        return (T) ComponentAccessKt.getModule(this, cls);
    }

    @Override
    public <T extends ServiceProvider> T getPresenter(Class<T> cls) {
        return (T) ComponentAccessKt.getComponent(this, cls);
    }

    @Override
    public Context getApplicationContext() {
        return ComponentAccessKt.getAppContext(this);
    }

    @Override
    public DependencyProvider getEnvironment() {
        return ComponentAccessKt.getEnvironment(this);
    }
}
