/*
 * Fans error reports out to subscribers. Each report that arrives through onResult goes to every
 * listener whose event mask shares at least one bit with the report's code. The component
 * accessors delegate to ComponentAccessKt, and refresh does nothing.
 */
package unnamed;

import android.content.Context;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class EventDispatcher implements CompositeBridge, ResultListener3 {
    /**
     * When false, an exception from a listener is swallowed and the remaining listeners still run.
     * When true, the exception ends the loop and propagates to the caller.
     */
    public boolean rethrowErrors = false;
    /**
     * A copy-on-write list lets listeners be added while a dispatch is iterating; the running loop
     * keeps the snapshot it started with.
     */
    public List<ErrorReportSubscriber> listeners = new CopyOnWriteArrayList<>();

    @Override
    public void onResult(final ErrorReport errorReport) {
        dispatchEvent(errorReport);
    }

    public void addListener(final ErrorReportSubscriber subscriber) {
        listeners.add(subscriber);
    }

    public final void dispatchEvent(final ErrorReport errorReport) {
        for (final ErrorReportSubscriber l : listeners) {
            // Example: code 0b0110 with mask 0b0100 gives 0b0100, so that listener is called. With
            // mask 0b0001 the result is 0, so it is skipped.
            if ((errorReport.getCode() & l.getEventMask()) != 0) {
                try {
                    l.onEvent(errorReport);
                } catch (final Throwable throwable) {
                    if (rethrowErrors) {
                        throw throwable;
                    }
                }
            }
        }
    }

    @Override
    public void refresh() {

    }

    @Override
    public DependencyProvider getEnvironment() {
        return ComponentAccessKt.getEnvironment(this);
    }

    @Override
    public <T extends ComponentEventRouter> T getViewModel2(Class<T> target) {
        return (T) ComponentAccessKt.getFeature(this, target);
    }

    @Override
    public <T extends ServiceProvider> T getPresenter(Class<T> target) {
        return (T) ComponentAccessKt.getComponent(this, target);
    }

    @Override
    public <T extends BaseCallback> T getRouter(Class<T> baseModuleInterface) {
        return (T) ComponentAccessKt.getModule(this, baseModuleInterface);
    }

    @Override
    public Context getApplicationContext() {
        return ComponentAccessKt.getAppContext(this);
    }
}
