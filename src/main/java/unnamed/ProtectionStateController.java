/*
 * Keeps the protection checks (the CheckType provider map) in step with MainScreenState's enabled
 * flag. onPrepare registers a mobile-data observer once, applies the current flag and observes
 * later changes. applyState schedules the watched keys and, when the flag is enabled, refreshes
 * every check. Event handlers refresh the checks they concern through updateStates, which does
 * nothing while the main state is disabled. Changes call scheduleSave, which posts one
 * persistStates a minute later. persistStates uploads a pass/fail snapshot only when its SHA-1
 * hash differs from the hash saved after the last successful upload.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.database.ContentObserver;
import android.net.Uri;

import com.quanorix.framework.commands.Handler;
import com.quanorix.framework.commands.InactiveHandler;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class ProtectionStateController extends AbstractFeatureHandler {
    /**
     * This ensures at most one persistStates is pending; persistStates clears it when it runs.
     */
    public boolean refreshScheduled = false;

    /**
     * This is set at the end of onPrepare, and persistStates uploads nothing until it is true.
     */
    public boolean initialized = false;

    public ContentObserver mobileDataObserver;

    /**
     * The listener is held in a field so onDeactivated can remove the same instance it registered.
     */
    public ValueCallback<Boolean> stateListener = v -> applyState(v);

    /**
     * These keys are handed to scheduleAll together with the enabled flag each time the state is
     * applied.
     */
    public List<CommandType<?>> watchedKeys = Arrays.asList(
            PreferenceKeys2.SCAN_SETTING,
            PreferenceKeys2.KEY_SETTING_7,
            PreferenceKeys2.KEY_SETTING_25,
            PreferenceKeys2.KEY_SETTING_8,
            PreferenceKeys2.ASSOCIATION_SETTING,
            PreferenceKeys2.KEY_SETTING_40,
            PreferenceKeys2.KEY_SETTING_22,
            ScreenArgumentKeys.actionResultArgument
    );

    @Override
    public void onPrepare() {
        super.onPrepare();

        // Nothing else posts the mobile data event: a system settings observer does. Repeated
        // prepares register it only once.
        if (mobileDataObserver == null) {
            mobileDataObserver = EventBus.registerObserver(EventBus.MOBILE_DATA, PreferenceKeys2.KEY_SETTING_25);
        }

        MainScreenState mainScreenState = getRouter(MainScreenState.class);
        // The current flag is applied right away, and every later change reaches applyState
        // through stateListener.
        applyState(mainScreenState.isEnabled());
        mainScreenState.getEnabledState().observeForever(stateListener);
        initialized = true;
    }

    @Override
    public void onDeactivated() {
        MainScreenState mainScreenState = getRouter(MainScreenState.class);
        // This removal mirrors observeForever in onPrepare. Without it, applyState would keep
        // running after deactivation.
        mainScreenState.getEnabledState().removeObserver(stateListener);
        super.onDeactivated();
    }

    public final void applyState(boolean isEnabled) {
        // All watched keys and the flag go to the core component in one call.
        getCoreComponent().scheduleAll(this, watchedKeys, isEnabled);

        if (isEnabled) {
            // resetAll also schedules a save; scheduleSave ignores repeat calls while one is
            // pending.
            resetAll();
            scheduleSave();
        }
    }

    @Handler(declaredIn = SettingsKeys7.class, key = SettingsKeys7.SettingsKeysContract.summaryFromIdKey)
    public SizePair getSummary() {
        // The result is a pair of (checks without a problem, supported checks). For example, 5
        // checks with 4 supported, one of which has a problem, give SizePair(3, 4). Unsupported
        // checks count in neither number.
        int skipInactive = 0;
        int countCorrect = 0;

        Map<CheckType, AbstractSettingsItem> states = getStates();

        for (AbstractSettingsItem targetId : states.values()) {
            if (targetId.isSupported()) {
                countCorrect++;
                if (!targetId.isProblem()) {
                    skipInactive++;
                }
            }
        }

        return new SizePair(skipInactive, countCorrect);
    }

    @Handler(declaredIn = SettingsKeys7.class, key = SettingsKeys7.SettingsKeysContract.screenFlagFromStateKey)
    public boolean isEnabled(final CheckType policyString) {
        return getState(policyString).isEnabled();
    }

    @Handler(declaredIn = SettingsKeys7.class, key = SettingsKeys7.SettingsKeysContract.otherFlagFromStateKey)
    public boolean isPending(final CheckType policyString) {
        // The answer comes from the item's isSupported.
        return getState(policyString).isSupported();
    }

    @Handler(declaredIn = SettingsKeys7.class, key = SettingsKeys7.SettingsKeysContract.onStateToIdKey)
    public void enableProtection(CheckType policyString) {
        getState(policyString).setEnabled(true);
        // The flag is set first, then updateStates refreshes the check so its status and its
        // changed state follow the new flag.
        updateStates(policyString);
    }

    @Handler(declaredIn = SettingsKeys7.class, key = SettingsKeys7.SettingsKeysContract.offStateToIdKey)
    public void disableProtection(CheckType policyString) {
        getState(policyString).setEnabled(false);
        updateStates(policyString);
    }

    public final AbstractSettingsItem getState(CheckType id) {
        return getStates().get(id);
    }

    public final void updateStates(CheckType... statuses) {
        // While the main state is disabled, nothing is refreshed, no save is scheduled and no
        // BOOLEAN_SETTING command is sent.
        boolean isScreenLockScreenOffActive = getRouter(MainScreenState.class).isEnabled();

        if (isScreenLockScreenOffActive) {

            boolean isUpdateNeeded = false;

            for (CheckType status : statuses) {
                AbstractSettingsItem item = getState(status);
                item.refresh();

                // A save is scheduled if any listed check changed on refresh, while the
                // BOOLEAN_SETTING command is sent every time the main state is enabled.
                if (item.hasChanged()) {
                    isUpdateNeeded = true;
                }
            }

            if (isUpdateNeeded) {
                scheduleSave();
            }

            getCoreComponent().execute(SettingsKeys9.BOOLEAN_SETTING, Boolean.TRUE);
        }
    }

    @Handler(declaredIn = SettingsKeys7.class, key = SettingsKeys7.SettingsKeysContract.statsFromStateKey)
    public ToggleState getStatusInfo(CheckType key) {
        return getState(key).getStatus();
    }

    @Handler(declaredIn = SettingsKeys7.class, key = SettingsKeys7.SettingsKeysContract.identityKeyKey)
    public void resetAll() {
        // This has the same guard as updateStates, but it refreshes every check and always
        // schedules a save.
        boolean isActionLooping = getRouter(MainScreenState.class).isEnabled();

        if (isActionLooping) {
            for (AbstractSettingsItem check : getStates().values()) {
                check.refresh();
            }

            getCoreComponent().execute(SettingsKeys9.BOOLEAN_SETTING,
                    Boolean.TRUE);

            scheduleSave();
        }
    }

    @Handler(declaredIn = SettingsKeys7.class, key = SettingsKeys7.SettingsKeysContract.boolFromIdKey)
    public boolean hasActiveUnconfirmed() {
        for (AbstractSettingsItem item : getStates().values()) {
            // True when some check has a problem the user can fix.
            if (item.isProblem() && !item.isReadOnly()) {
                return true;
            }
        }

        return false;
    }

    public final void scheduleSave() {
        if (!refreshScheduled) {
            refreshScheduled = true;
            // The first call posts persistStates on the main thread 60000 ms later, and further
            // calls within that minute fold into it.
            MainThreadExecutor.getInstance().postDelayed(this::persistStates, 60000L);
        }
    }

    public final void persistStates() {
        // The flag is cleared first, so changes made after this point schedule a new save even if
        // this run uploads nothing.
        refreshScheduled = false;

        if (initialized && getRouter(MainScreenState.class).isEnabled() &&
                getPresenter(NetworkUtils.class).hasInternetConnection()) {
            // Ordering by enum name gives a stable toString, so the same states always give the
            // same hash, for example "{GPS_SATELLITES=true, MOBILE_DATA=false}". HashMap iteration
            // order gives no such guarantee.
            final TreeMap<CheckType, Boolean> request = new TreeMap<>((checkType1, checkType2) ->
                    checkType1.name().compareTo(checkType2.name()));
            request.putAll(snapshotStates());
            final String hash = CipherUtil.sha1Base64(request.toString());

            // Upload only when the states differ from the last uploaded ones
            if (!hash.equals(getSettings().get(AppSettings2.ecpLastUploadConfigurationRequestHash))) {
                ConfigFactory.saveSettings(new ProtectionTask(new BaseRequest.RequestOptions<Void>() {
                    @Override
                    public void onSuccess(SuccessResult<Void> successResult) {
                        // The hash is stored only on success, so after a failed upload the same
                        // states are sent again on the next save.
                        getController(ProtectionStateController.this)
                                .put(AppSettings2.ecpLastUploadConfigurationRequestHash, hash);
                    }

                    @Override
                    public void onError(long v) {

                    }
                }, request, getPresenter(GoogleAccountManager.class).getPrimaryAccountName()));

            }
        }
    }

    public final Map<CheckType, AbstractSettingsItem> getStates(){
       // The check items live in the shared CheckType provider map, not in this controller.
       return CheckType.getProviders();
    }

    public final Map<CheckType, Boolean> snapshotStates() {
        Map<CheckType, Boolean> result = new HashMap<>();

        for (Map.Entry<CheckType, AbstractSettingsItem> entry : getStates().entrySet()) {
            // true means the check currently has no problem.
            result.put(entry.getKey(), !entry.getValue().isProblem());
        }
        return result;
    }

    @Handler(declaredIn = PreferenceKeys2.class, key = "${1492}")
    @InactiveHandler
    public void onScreenLockOn() {
        // Screen lock on, off and change events all refresh just the screen lock check.
        updateStates(CheckType.SCREEN_LOCK);
    }

    @Handler(declaredIn = PreferenceKeys2.class, key = "${1493}")
    @InactiveHandler
    public void onScreenLockOff() {
        updateStates(CheckType.SCREEN_LOCK);
    }

    @Handler(declaredIn = PreferenceKeys2.class, key = "${1491}")
    @InactiveHandler
    public void onScreenLockChanged() {
        updateStates(CheckType.SCREEN_LOCK);
    }

    @Handler(declaredIn = PreferenceKeys2.class, key = "${1532}")
    @InactiveHandler
    public void onPowerStateChanged(final AssociationType state) {
        // A power state change refreshes no check and only schedules a save.
        scheduleSave();
    }

    @Handler(declaredIn = PreferenceKeys2.class, key = "${1518}")
    @InactiveHandler
    public void onMobileDataChanged() {
        updateStates(CheckType.MOBILE_DATA);
    }

    @Handler(declaredIn = PreferenceKeys2.class, key = "${1564}")
    @InactiveHandler
    public void onGpsStatusChanged() {
        // A GPS change affects both the satellite check and the location services check.
        updateStates(CheckType.GPS_SATELLITES, CheckType.LOCATION_SERVICES);
    }

    @Handler(declaredIn = PreferenceKeys2.class, key = "${1585}")
    public void onLocationServicesChanged(String value) {
        updateStates(CheckType.LOCATION_SERVICES);
    }

    @Handler(declaredIn = PreferenceKeys2.class, key = "${1515}")
    @InactiveHandler
    public void onUpdateRequested() {
        scheduleSave();
    }

    /**
     * The folder picker's answer to the SD card access request: an OK with a folder keeps its read
     * and write grant, and the outcome is posted so the SD card check is asked again.
     */
    @Handler(declaredIn = ScreenArgumentKeys.class, key = "${1669}")
    public void onFolderAccessResult(ActivityResult2 result) {
        // The outcome is mapped as follows: not OK gives ERROR, OK with no folder uri gives
        // INTENT_ERROR, and OK with a uri gives SUCCESSFUL once the persistable permission is
        // taken.
        ActionResult.Status2 status = ActionResult.Status2.ERROR;
        if (result.getResultCode() == Activity.RESULT_OK) {
            Uri folder = result.getData() != null ? result.getData().getData() : null;
            status = ActionResult.Status2.INTENT_ERROR;
            if (folder != null) {
                getApplicationContext().getContentResolver().takePersistableUriPermission(folder,
                        Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                status = ActionResult.Status2.SUCCESSFUL;
            }
        }
        // The outcome is posted on actionResultArgument, which is also one of watchedKeys.
        getCoreComponent().execute(ScreenArgumentKeys.actionResultArgument, new ActionResult(status));
    }

    @Handler(declaredIn = ScreenArgumentKeys.class, key = "${1668}")
    @InactiveHandler
    public void onSdCardChanged(ActionResult result) {
        updateStates(CheckType.EXTERNAL_SD_CARD);
    }

    public static PropertyStoreAdapter getController(ProtectionStateController protectionStateController) {
        // The anonymous upload callback uses this to reach the controller's settings when it
        // stores the hash.
        return protectionStateController.getSettings();
    }
}
