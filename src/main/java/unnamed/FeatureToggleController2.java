/*
 * Manages a fixed set of audit items. Most handlers ask an item's state to recompute and then call
 * notifyFeatureChanges. That method sends two refresh events while the controller is available, or
 * an unavailable event otherwise. Availability requires the stored setting, an activated user and,
 * if a provider was given, a true value from it. Enabling resets and recomputes the set and
 * attaches a Wi-Fi observer; disabling or deactivating switches the set off and detaches it. The
 * roaming, debug, NFC, location and Wi-Fi handlers act on fixed item types, whether or not those
 * types are in the set.
 */
package unnamed;

import androidx.lifecycle.Observer;
import com.quanorix.framework.commands.Handler;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public class FeatureToggleController2 extends AbstractEnablementController {

    /**
     * A HashSet filled from the constructor's array. Duplicate items collapse to one, and
     * iteration order does not follow the array.
     */
    public final Set<AuditItemType> features;
    public final ItemSource3<Boolean> enabledProvider;
    /**
     * The Wi-Fi observer; it is null whenever no observer is attached.
     */
    public Observer<ThreatEntry> sessionListener;

    public FeatureToggleController2(ItemSource3<Boolean> enablementProvider, AuditItemType[] items) {
        super(DeviceAuditSettings.deviceAuditActive, SettingsKeys5.flagOverride, PreferenceKeys3.settingToggleB);
        enabledProvider = enablementProvider;
        features = new HashSet<>();
        Collections.addAll(features, items);
    }

    @Handler(declaredIn = PropertyDefinitions.class, key = "${321}")
    public boolean availableForItem(AuditItemType itemType) {
        // Returns false for an item outside this controller's set, even if that item's state could
        // toggle.
        return containsFeature(itemType) && itemType.getState().canToggle();
    }

    @Handler(declaredIn = PropertyDefinitions.class, key = "${322}")
    public void enableScreenListener(AuditItemType itemType) {
        itemType.getState().setEnabled(true);
        // The state is recomputed after the flag changes, so the returned state and the refresh
        // events reflect the new setting.
        toggleFeature(itemType);
    }

    @Handler(declaredIn = PropertyDefinitions.class, key = "${323}")
    public void disableScreenListener(AuditItemType itemType) {
        itemType.getState().setEnabled(false);
        toggleFeature(itemType);
    }

    @Handler(declaredIn = PropertyDefinitions.class, key = "${324}")
    public ToggleState getFeatureStatus(AuditItemType itemType) {
        return getFeatureState(itemType);
    }

    @Handler(declaredIn = PropertyDefinitions.class, key = "${325}")
    public int countEnabledFeatures() {
        // Example: with a set of NFC and GPS where only GPS reports on, the result is 1. An empty
        // set gives 0.
        int count = 0;
        // Counts the items of this controller's set (not every AuditItemType) whose check finds the issue.
        for (AuditItemType itemType : features) {
            if (itemType.getState().isStateOn())
                count++;
        }
        return count;
    }

    @Handler(declaredIn = PropertyDefinitions.class, key = "${326}")
    public boolean containsFeature(AuditItemType itemType) {
        return features.contains(itemType);
    }

    @Override
    public ValueHolder2 getComponent() {
        return FeatureIds.deviceAudit;
    }

    @Override
    public boolean isEnabled() {
        // This checks activation only. isReady adds the stored setting, and isAvailable also
        // consults the provider.
        return ActiveUser.isActivated();
    }

    @Handler(declaredIn = PreferenceKeys2.class, key = "${1551}")
    private void onRefreshRequested() {
        applyFeatures(true);
    }

    /**
     * With forced, each item's state is reset before updateState, which discards earlier results.
     * When the controller is unavailable, no item is touched, but notifyFeatureChanges still runs
     * and therefore sends the unavailable event.
     */
    public final void applyFeatures(boolean forced) {
        if (isAvailable()) {
            for (AuditItemType feature : features) {
                if (forced) {
                    feature.getState().reset();
                }
                feature.getState().updateState();
            }
        }
        notifyFeatureChanges();
    }

    public void updateFeatureStates() {
        for (AuditItemType feature : features) {
            feature.getState().refresh();
        }
    }

    @Handler(declaredIn = SettingsKeys5.class, key = "${1562}")
    public void onRoamingFeaturesOff() {
        if (isAvailable()) {
            // Each toggleFeature call sends its own refresh events, so the events go out once per
            // roaming item. Every item in the set is then refreshed.
            toggleFeature(AuditItemType.DATA_ROAMING);
            toggleFeature(AuditItemType.CELLULAR_ROAMING);
            updateFeatureStates();
        }
    }

    @Override
    public void onDeactivated() {
        // If the module is gone, detaching is skipped and sessionListener keeps its value.
        // resetFeatures runs in either case.
        WifiStateModule wifiModule = getRouter(WifiStateModule.class);
        if (wifiModule != null) {
            wifiModule.observeState().removeObserver(sessionListener);
            sessionListener = null;
        }
        resetFeatures();
        super.onDeactivated();
    }

    @Override
    public void onEnabled() {
        // Order matters: the base class enables first, then every item is reset and recomputed,
        // then refreshed, and only after that is the Wi-Fi observer attached.
        super.onEnabled();
        applyFeatures(true);
        updateFeatureStates();
        setSessionListening(true);
    }

    @Override
    public void onDisabled() {
        super.onDisabled();
        // The change events are sent before the items are switched off and the observer is
        // detached.
        notifyFeatureChanges();
        notifyUnavailable();
        resetFeatures();
        setSessionListening(false);
    }

    @Handler(declaredIn = SettingsKeys5.class, key = "${1515}")
    public void onRoamingEnabled() {
        if (isAvailable()) {
            AuditItemType.DATA_ROAMING.getState().updateState();
            AuditItemType.CELLULAR_ROAMING.getState().updateState();
            notifyFeatureChanges();
        }
    }

    @Handler(declaredIn = SettingsKeys5.class, key = "${328}")
    public void onRoamingDisabled() {
        if (isAvailable()) {
            AuditItemType.DATA_ROAMING.getState().updateState();
            AuditItemType.CELLULAR_ROAMING.getState().updateState();
            notifyFeatureChanges();
        }
    }

    public final void notifyFeatureChanges() {
        // TODO why both events?
        if (isAvailable()) {
            EventBus3.execute(EventTypes.refreshAuditEvent);
            EventBus3.execute(SettingKeys5.objectSettingOne);
        } else {
            notifyUnavailable();
        }
    }

    @Handler(declaredIn = SettingsKeys5.class, key = "${1567}")
    public void onStateChanged(Boolean state) {
        // A null state throws NullPointerException on unboxing.
        if (state.booleanValue()) {
            onEnabled();
        } else {
            onDisabled();
        }
    }

    public final void notifyUnavailable() {
        EventBus3.execute(SettingKeys5.objectSettingTwo);
    }

    @Handler(declaredIn = PreferenceKeys3.class, key = "${341}")
    public boolean isAvailable() {
        final ItemSource3<Boolean> source = enabledProvider;
        // Evaluation short-circuits, so the provider is queried through the event bus only when
        // the setting is on and the user is activated. A null provider counts as true. Example:
        // setting on, user activated and provider answering false gives false.
        return readSetting() && ActiveUser.isActivated() && (source == null || EventBus3.getParams(source).booleanValue());
    }

    @Handler(declaredIn = PreferenceKeys3.class, key = "${342}")
    public Set getFeatures() {
        // Returns the controller's own set rather than a copy, so any changes a caller makes
        // affect later iteration here.
        return features;
    }

    @Handler(declaredIn = SettingsKeys5.class, key = "${329}")
    public void onDebugModeChanged() {
        if (isAvailable()) {
            toggleFeature(AuditItemType.DEBUG_MODE);
        }
    }

    @Handler(declaredIn = SettingsKeys5.class, key = "${1516}")
    public void onWifiChanged() {
        if (isAvailable()) {
            AuditItemType.WIFI_CONNECTION.getState().updateState();
            notifyFeatureChanges();
        }
    }

    @Handler(declaredIn = SettingsKeys5.class, key = "${330}")
    public void onDebugStateChanged() {
        if (isAvailable()) {
            toggleFeature(AuditItemType.UNKNOWN_SOURCES);
        }
    }

    @Handler(declaredIn = SettingsKeys5.class, key = "${1563}")
    public void onNfcStateChanged() {
        if (isAvailable()) {
            toggleFeature(AuditItemType.NFC);
        }
    }

    @Handler(declaredIn = SettingsKeys5.class, key = "${1564}")
    public void onLocationStateChanged() {
        if (isAvailable()) {
            // A location change recomputes three items, and each recompute sends its own round of
            // events.
            toggleFeature(AuditItemType.WIFI_CONNECTION);
            toggleFeature(AuditItemType.GPS);
            toggleFeature(AuditItemType.LOCATION_SERVICES);
        }
    }

    public void setSessionListening(boolean shouldAttach) {
        // The listener is attached only once and kept, so the same instance can be passed to removeObserver()
        // on detach.
        if (shouldAttach && sessionListener == null) {
            // observeForever is not bound to a lifecycle, so the observer stays attached until
            // removeObserver is called with this same instance.
            getRouter(WifiStateModule.class).observeState().observeForever(sessionListener = state -> onWifiConnectionChanged(state));
        } else if (!shouldAttach && sessionListener != null) {
            getRouter(WifiStateModule.class).observeState().removeObserver(sessionListener);
            sessionListener = null;
        }
    }

    @Handler(declaredIn = PreferenceKeys3.class, key = "${343}")
    public void onRefreshFeatures() {
        applyFeatures(true);
    }

    private void onWifiConnectionChanged(ThreatEntry state) {
        // The delivered state value is ignored. The item recomputes its own state, and the events
        // follow.
        AuditItemType.WIFI_CONNECTION.getState().updateState();
        notifyFeatureChanges();
    }

    public void resetFeatures() {
        for (AuditItemType feature : features) {
            // applyOff is called for every item in the set.
            feature.getState().applyOff();
        }
    }

    public final ToggleState getFeatureState(AuditItemType feature) {
        // Returns the cached state without recomputing it, unlike toggleFeature.
        return feature.getState().getCachedState();
    }

    public final ToggleState toggleFeature(AuditItemType feature) {
        ToggleState state = feature.getState().updateState();
        notifyFeatureChanges();
        return state;
    }

    @Override
    public void onPrepare() {
        super.onPrepare();
        EventBus3.sendWithOptions(this, PreferenceKeys2.BOOLEAN_SETTING_6, enabledProvider);
    }

    @Override
    public void onTaskFinished() {
        super.onTaskFinished();
        // Here, being unavailable does nothing. onTaskResult below sends the unavailable event in
        // that case.
        if (isAvailable()) {
            applyFeatures(true);
        }
    }

    @Override
    public void onTaskResult(LicenseType feature) {
        super.onTaskResult(feature);
        if (isAvailable()) {
            applyFeatures(true);
        } else {
            notifyUnavailable();
        }
    }

    @Handler(declaredIn = PreferenceKeys3.class, key = "${344}")
    public boolean isReady() {
        // Unlike isAvailable, this result ignores the provider.
        return isEnabled() && readSetting();
    }
}
