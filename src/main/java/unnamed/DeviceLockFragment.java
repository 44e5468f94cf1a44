/*
 * Lock controller that clears the device lock when an unlock-request command arrives or when the
 * observed enabled state turns FALSE. It also validates unlock codes against the seat id and
 * platform version, and logs each result. The observer is added in onLegacyRefresh and removed in
 * onDeactivated. Because observeForever has no lifecycle owner, that removal is the only thing
 * that stops the callbacks.
 */
package unnamed;

import com.quanorix.framework.commands.Handler;

public class DeviceLockFragment extends LockController {

    /**
     * Kept in a field so onDeactivated can remove the very instance that was added; a fresh lambda
     * would not match it.
     */
    public final ValueCallback<Boolean> onDeviceLockChanged = state -> onLockStateChanged(state);

    @Handler(declaredIn = PreferenceKeys2.class, key = "${1534}")
    private void onUnlockRequested() {
        onLockCleared();
    }

    /**
     * Only an explicit FALSE (anti-theft turned off) clears the lock. TRUE and null are ignored.
     */
    private void onLockStateChanged(Boolean isDeviceLocked) {
        if (Boolean.FALSE.equals(isDeviceLocked)) {
            onLockCleared();
        }
    }

    @Handler(declaredIn = SettingsKeys7.class, key = "${861}")
    private  ActionType validateUnlockCode(String code) {
        ActionType validationResult = UnlockCodeValidator.validate(
                code,
                getSettings().get(AppSettings2.ecpSeatId),
                getPresenter(AndroidVersion.class).getVersion());

        // Logs the result as its enum ordinal.
        getViewModel2(EventDispatcher2.class).dispatchTracked(ApplicationLogCategory.class,
                "EmsDeviceLockModule.validateUnlockCode, result=", validationResult.ordinal());

        // A FAILED_INVALID result gets a second chance through the native password reset with the
        // device id and code. If the reset succeeds, the result becomes VALID; any other result is
        // returned unchanged.
        if (validationResult == ActionType.FAILED_INVALID) {
            if (NativeCommands.resetPassword(getPresenter(DeviceInfo2.class).getDeviceId(), code)) {
                validationResult = ActionType.VALID;
            }
        }

        return validationResult;
    }

    @Override
    public void onLegacyRefresh() {
        super.onLegacyRefresh();
        // Registered without a lifecycle owner, so it keeps firing until onDeactivated removes it.
        getRouter(MainScreenState.class).getEnabledState().observeForever(onDeviceLockChanged);
    }

    @Override
    public void onDeactivated() {
        getRouter(MainScreenState.class).getEnabledState().removeObserver(onDeviceLockChanged);
        super.onDeactivated();
    }

    @Override
    public boolean isAdminActive() {
        return getRouter(MainScreenState.class).isActive();
    }
}
