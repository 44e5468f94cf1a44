/*
 * Caches configuration results for a fixed set of targets and requests them again when they go
 * stale or when events arrive. Matching content is passed to listeners registered by name. Each
 * request goes through ConfigFactory.saveSettings with loadCallback. A success is stored per
 * target, its timestamp is saved under the target's setting key, and its content is offered to
 * each listener whose name it matches. onPrepare registers the configuration and DNS listeners and
 * the enabled-state observer, which onDeactivated removes. Refreshes run only while
 * MainScreenState reports active.
 */
package unnamed;

import android.util.Pair;

import com.quanorix.framework.commands.Handler;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class NetworkStateController extends AbstractFeatureHandler {

    /**
     * Holds the latest result per target; a newer result for the same target replaces the old one.
     */
    public Map<ConfigTarget, ConfigResult> resultsByKey = new HashMap<>();
    public Set<ConfigTarget> targets;
    /**
     * One listener per name; a second registration under a taken name is logged and ignored.
     */
    public Map<String, ConfigValueListener> listenersByName = new HashMap<>();

    public NetworkStateController(ConfigTarget... targets) {
        this.targets = new HashSet<>(Arrays.asList(targets));
    }

    public ValueCallback<Boolean> connectionListener = o -> onSettingsChanged(o.booleanValue());
    /**
     * Configuration events for targets outside this set are ignored; matching ones trigger a
     * non-forced request that uses the stored timestamp.
     */
    public CategoryCallbacks.Callback stateListener = new CategoryCallbacks.Callback() {
        @Override
        public void onEvent(ActivationCode code) {
            ConfigTarget target = code.getConfiguration();
            if (NetworkStateController.this.targets.contains(target)) {
                NetworkStateController.this.requestTarget(target, false);
            }
        }
    };
    public CategoryCallbacks.Callback dnsListener = code -> onDeviceStateChanged(code);

    public BaseRequest.RequestOptions<ConfigResult> loadCallback = new BaseRequest.RequestOptions<ConfigResult>() {
        @Override
        public void onError(long errorCode) {
            // This failure code is broadcast as an event
            if (errorCode == 542130178L) {
                EventBus3.post(ConfigSettings.secondSetting);
            }
        }

        @Override
        public void onSuccess(SuccessResult<ConfigResult> response) {
            NetworkStateController.this.storeResult(response);
        }
    };

    // Stale when the last refresh happened more than an hour ago
    public final boolean isStale() {
        // The comparison is strict. With the last refresh at T, the controller is not stale at
        // exactly T + 3,600,000 ms but is one millisecond later.
        return (getViewModel2(PropertyStoreAdapter.class).get(UpgradeSettings.lastRefreshTime).longValue() + 3600000L) < getViewModel2(TimeProvider.class).getCurrentTime();
    }

    public final void storeResult(SuccessResult<ConfigResult> response) {
        ConfigResult result = response.getResult();
        this.resultsByKey.put(result.getTarget(), result);
        // This saved timestamp is what the next non-forced request for the target sends.
        SettingsAccess2.putValue(result.getTarget().getSettingKey(), result.getTimestamp());
        dispatchToListeners(result);
    }

    public final void dispatchToListeners(ConfigResult result) {
        ContentNode content = result.getContent();
        for (Map.Entry<String, ConfigValueListener> entry : this.listenersByName.entrySet()) {
            String key = entry.getKey();
            if (content.isMatching(key)) {
                entry.getValue().onValueChanged(key, content.findChild(key));
            }
        }
    }

    public final void onSettingsChanged(boolean enabled) {
        if (enabled) {
            // A true value triggers a forced refresh, but only if the last refresh is over an hour
            // old.
            refreshIfStale(true);
        }
    }

    public final void refreshAll(boolean force) {
        if (getRouter(MainScreenState.class).isActive()) {
            for (ConfigTarget target : this.targets) {
                requestTarget(target, force);
            }
            // The time is recorded when requests are sent, not when they succeed, so failed
            // requests still restart the one-hour window.
            getViewModel2(PropertyStoreAdapter.class).put(UpgradeSettings.lastRefreshTime, Clock.currentTime());
        }
    }

    public final void refreshIfStale(boolean force) {
        if (getRouter(MainScreenState.class).isActive() && isStale()) {
            refreshAll(force);
        }
    }

    @Override
    public void onPrepare() {
        FeatureRegistry.registerTypedListener(ActivationCode.Category2.CONFIGURATION, this.stateListener);
        FeatureRegistry.registerTypedListener(ActivationCode.Category2.DNS_SELECTIVE_CONFIGURATION, this.dnsListener);
        getRouter(MainScreenState.class).getEnabledState().observeForever(this.connectionListener);
    }

    @Override
    public void onDeactivated() {
        getRouter(MainScreenState.class).getEnabledState().removeObserver(this.connectionListener);
        super.onDeactivated();
    }

    @Handler(declaredIn = NotificationEventKeys.class, key = "${770}")
    public void onListenerRegistered(Pair<String, ConfigValueListener> pair) {
        if (!this.listenersByName.containsKey(pair.first)) {
            this.listenersByName.put(pair.first, pair.second);
            // Replays already cached results so that a listener registered late still receives
            // current values.
            deliverCached(pair.first, pair.second);
        } else {
            Logger3.error(getClass(), "${775}");
        }
    }

    @Handler(declaredIn = ConfigSettings.class, key = "${762}")
    public void onRefreshRequested() {
        refreshIfStale(false);
    }

    public final void requestTarget(ConfigTarget target, boolean force) {
        // A forced request sends 0 in place of the stored timestamp; with 1700 stored, a normal
        // request sends 1700.
        ConfigFactory.saveSettings(new ConfigRequest(this.loadCallback, target, force ? 0L : SettingsAccess2.getValue(target.getSettingKey()).longValue()));
    }

    public final void deliverCached(String key, ConfigValueListener stateListener) {
        for (ConfigResult result : this.resultsByKey.values()) {
            ContentNode content = result.getContent();
            if (content.isMatching(key)) {
                stateListener.onValueChanged(key, content.findChild(key));
            }
        }
    }

    /**
     * Matches names by exact equality, unlike the content matching used for results, and wraps the
     * raw value in an XmlElement.
     */
    public final void notifyListener(String key, String value) {
        for (Map.Entry<String, ConfigValueListener> entry : this.listenersByName.entrySet()) {
            if (entry.getKey().equals(key)) {
                entry.getValue().onValueChanged(key, new XmlElement(key, value));
            }
        }
    }

    private void onDeviceStateChanged(ActivationCode code) {
        notifyListener("DEVICE_STATE", Integer.toString(code.getMode().getCode()));
        // Refreshes every target without a staleness check, though still only while the main
        // screen state is active.
        refreshAll(false);
    }
}
