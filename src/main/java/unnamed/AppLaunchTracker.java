/*
 * Tracks a session per launched package and decides when a start counts as an unsafe launch. After
 * onPrepare it observes the payment-protection enabled state, and only while that state is true
 * does it observe package changes. A started package with no active session goes through
 * launchUnsafe, which stores a session and then reports to the access handler, the threat
 * presenter and the event log. Sessions are keyed by lower-cased package name, so every lookup
 * lower-cases first.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.lifecycle.Observer;

import com.quanorix.framework.commands.Handler;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class AppLaunchTracker extends AbstractFeatureHandler implements EventSubscriber, BaseCallback {

    /**
     * Keys are lower-cased package names. Inactive entries stay in the map until
     * removeInactiveEntries runs at the start of each launch check.
     */
    public HashMap<String, SessionTracker> sessions = new HashMap<>();
    public LiveValue<PackageChange> packageChanges;
    /**
     * Each callback is kept as one field instance, so removeObserver can detach exactly the object
     * that observeForever attached.
     */
    public Observer<PackageChange> changeCallback = packageChange -> onStatusChanged(packageChange);
    private final Observer<Boolean> enabledCallback = bool -> onSubscriptionChanged(bool);

    public final void clearEntry(String str) {
        // str must be non-null. A package with no session is ignored.
        SessionTracker sessionTracker = this.sessions.get(str.toLowerCase());
        if (sessionTracker != null) {
            sessionTracker.touchSession();
        }
    }

    public final void launchIfNotActive(String str) {
        // Inactive sessions are pruned first, so the lookup below finds only active ones. For
        // example, if package "a" has an expired session, the entry is removed, the lookup returns
        // null and launchUnsafe runs.
        removeInactiveEntries();
        SessionTracker sessionTracker = this.sessions.get(str.toLowerCase());
        if (sessionTracker == null || !sessionTracker.isSessionActive()) {
            launchUnsafe(str);
        }
    }

    public final void launchUnsafe(@NonNull String str) {
        getViewModel2(EventDispatcher2.class).dispatchTracked(PaymentModule.class, "PRT_PP_LNCH_NSFL", str);
        SessionTracker sessionTracker = new SessionTracker(str);
        // The session is stored under the lower-cased name. A later launchIfNotActive for the same
        // package therefore skips launchUnsafe while isSessionActive() holds.
        this.sessions.put(str.toLowerCase(), sessionTracker);
        getRouter(AllowAccessHandler.class).countUnsafeLaunch(str);
        ThreatSummary threatSummary = getPresenter(ScanOptionsView.class).createThreatSummary(str, LaunchType.UNSAFE_LAUNCH);
        registerLaunch(threatSummary);
        logLaunch(threatSummary);
    }

    /**
     * Writes an UNSAFE_LAUNCH log entry titled with the summary's key and subtitled with its
     * title.
     */
    public final void logLaunch(ThreatSummary threatSummary) {
        EventForwarder2 eventForwarder2 = getViewModel2(EventForwarder2.class);
        ListEntry listEntry = new ListEntry(LogEventType.UNSAFE_LAUNCH);
        listEntry.setTitle(threatSummary.getKey());
        listEntry.setSubtitle(threatSummary.getTitle());
        eventForwarder2.handleEvent(listEntry);
    }

    public final void onEntryRemoved(String str) {
        clearEntry(str);
    }

    private void onStatusChanged(PackageChange packageChange) {
        // Null or blank package names are ignored. isStarted() true runs the launch check, otherwise the
        // existing session is refreshed.
        if (packageChange == null || StringUtils2.isBlank(packageChange.getPackageName())) {
            return;
        }
        if (packageChange.isStarted()) {
            launchIfNotActive(packageChange.getPackageName());
        } else {
            onEntryRemoved(packageChange.getPackageName());
        }
    }

    public final void onSubscriptionChanged(Boolean bool) {
        // Nothing happens until onPrepare has set packageChanges. The observer is always removed
        // first, so repeated true values never attach it twice, and null or false leaves it
        // detached.
        LiveValue<PackageChange> liveValue = this.packageChanges;
        if (liveValue != null) {
            liveValue.removeObserver(this.changeCallback);
            if (Boolean.TRUE.equals(bool)) {
                this.packageChanges.observeForever(this.changeCallback);
            }
        }
    }

    public final void registerLaunch(ThreatSummary threatSummary) {
        getRouter(AllowAccessHandler.class).onUnsafeLaunchChecked(threatSummary);
    }

    public final void removeInactiveEntries() {
        // An explicit iterator lets entries be removed while iterating without a
        // ConcurrentModificationException.
        Iterator<Map.Entry<String, SessionTracker>> it = this.sessions.entrySet().iterator();
        while (it.hasNext()) {
            if (!it.next().getValue().isSessionActive()) {
                it.remove();
            }
        }
    }

    @Override
    public void onDeactivated() {
        // The enabled observer is detached first, so a late enabled change cannot re-attach the
        // package observer after it is removed below.
        getRouter(PaymentProtectionFeature.class).getEnabledState().removeObserver(this.enabledCallback);
        LiveValue<PackageChange> liveValue = this.packageChanges;
        if (liveValue != null) {
            liveValue.removeObserver(this.changeCallback);
        }
        super.onDeactivated();
    }

    @Override
    public void onPrepare() {
        super.onPrepare();
        getCoreComponent().register(this);
        // packageChanges is assigned before the enabled observer is attached, because
        // onSubscriptionChanged does nothing while it is null.
        this.packageChanges = getRouter(AccountStore.class).observeItems();
        getRouter(PaymentProtectionFeature.class).getEnabledState().observeForever(this.enabledCallback);
    }

    public void addEntry(@NonNull String str, LaunchType launchType) {
        // Any existing session for the package is replaced with a fresh one before the safe-launch
        // wizard opens.
        this.sessions.put(str.toLowerCase(), new SessionTracker(str));
        getRouter(AllowAccessHandler.class).openSafeLaunchWizard(str, launchType);
    }

    @Handler(declaredIn = PreferenceKeys2.class, key = "${1502}")
    public void onClearAllRequested() {
        getViewModel2(EventDispatcher2.class).dispatchTracked(PaymentModule.class, "SSSS_CLR");
        // After clearing, the next start of any package goes through launchUnsafe again.
        this.sessions.clear();
    }

    public void resetEntry(String str) {
        // Refreshes an existing session through touchSession. An unknown package is ignored.
        SessionTracker sessionTracker = this.sessions.get(str.toLowerCase());
        if (sessionTracker != null) {
            sessionTracker.touchSession();
        }
    }

    @Override
    public Class<? extends BaseCallback> getComponentClass() {
        return AppLaunchTracker.class;
    }

    public void launchSafe(String str) {
        // Launches the app and records the event. No session is stored here.
        getPresenter(AppPackageHelper.class).launchApp(str);
        getViewModel2(EventDispatcher2.class).dispatchTracked(PaymentModule.class, "PRT_PP_LNCH_SFL_PP", str);
    }
}
