/*
 * Backs the threat presenter page. It builds a threat summary on a shared executor and publishes
 * it through one LiveData. It keeps the ThreatState of the current launch so that its launch event
 * can be logged once. Presenter, router, feature, environment and context lookups all go through
 * ComponentAccessKt.
 */
package unnamed;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

public class ActivationController extends StateMachine implements ComponentProvider4 {
    public MutableLiveData<ThreatSummary> resultData = new MutableLiveData<>();
    public ThreatState state;

    private void loadData(String str, LaunchType launchType) {
        // postValue is used because this runs on the executor thread; if several loads finish
        // before the main thread handles them, observers see only the latest.
        this.resultData.postValue(getPresenter(ScanOptionsView.class).createThreatSummary(str, launchType));
    }

    @Override
    public BaseWizardPage createPage() {
        return new ThreatPresenter(this);
    }

    public MutableLiveData<ThreatSummary> loadAsync(@NonNull String str, LaunchType launchType) {
        AppComponentRegistry.getInstance().getExecutor().execute(() -> loadData(str, launchType));
        // Every call returns the same LiveData, so callers observe one stream rather than a
        // per-request result.
        return this.resultData;
    }

    public void setNotifications(boolean enabled) {
        getRouter(AllowAccessHandler.class).setAllowed(enabled);
    }

    public void removeThreat(ThreatType threatType) {
        ThreatState threatState = this.state;
        if (threatState != null) {
            threatState.removeThreat(threatType);
        }
    }

    public void logSafeLaunch() {
        if (this.state != null) {
            EventForwarder2 forwarder = (EventForwarder2) getViewModel2(EventForwarder2.class);
            ListEntry item = new ListEntry(LogEventType.SAFE_LAUNCH);
            // Flags, id and label travel as the entry's count, title and subtitle, the same fields
            // ThreatState(ListEntry) reads back.
            item.setCount(this.state.getFlags());
            item.setTitle(this.state.getId());
            item.setSubtitle(this.state.getLabel());
            forwarder.handleEvent(item);
            // Clearing the state turns a second call into a no-op until setState supplies a new
            // one.
            this.state = null;
        }
    }

    @Override
    public DependencyProvider getEnvironment() {
        return ComponentAccessKt.getEnvironment(this);
    }

    @Override
    public <T extends ComponentEventRouter> T getViewModel2(Class<T> cls) {
        return (T) ComponentAccessKt.getFeature(this, cls);
    }

    @Override
    public Context getApplicationContext() {
        return ComponentAccessKt.getAppContext(this);
    }

    @Override
    public <T extends ServiceProvider> T getPresenter(Class<T> cls) {
        return (T) ComponentAccessKt.getComponent(this, cls);
    }

    @Override
    public <T extends BaseCallback> T getRouter(Class<T> cls) {
        return (T) ComponentAccessKt.getModule(this, cls);
    }

    public void setState(ThreatState threatState) {
        this.state = threatState;
    }
}
