/*
 * Receives device-admin callbacks from the system and turns each one into an event task, mostly
 * handed to the init loader so it runs once the application has loaded. Enable and disable
 * callbacks are posted to the main thread first and then deferred the same way. When profile
 * provisioning completes, a non-blank enrollment link from the admin extras bundle is forwarded
 * before the device-owner activation event. onDisableRequested is the only callback that returns a
 * value, and it returns text only once loading is done.
 */
package com.quanorix.commoncore.core.broadcast;

import android.annotation.TargetApi;
import android.app.admin.DeviceAdminReceiver;
import android.app.admin.DevicePolicyManager;
import android.content.Context;
import android.content.Intent;
import android.os.PersistableBundle;

import unnamed.AndroidVersion;
import unnamed.AppComponentRegistry;
import unnamed.EventBus3;
import unnamed.LockEvents;
import unnamed.MainThreadExecutor;
import unnamed.PreferenceKeys2;
import unnamed.StringUtils2;
import unnamed.Task;

public class AdminReceiver extends DeviceAdminReceiver {

    private void checkDeviceOwnerActivated() {
        invokeWhenAppInitialized(() -> EventBus3.createTask(PreferenceKeys2.DEVICE_OWNER_ACTIVATED));
    }

    private void notifyDisabled() {
        invokeWhenAppInitialized(() -> EventBus3.createTask(PreferenceKeys2.KEY_SETTING_8));
    }

    private void notifyEnabled() {
        invokeWhenAppInitialized(() -> EventBus3.createTask(PreferenceKeys2.KEY_SETTING_7));
    }

    /**
     * Runs the task once the application is initialized.
     *
     * @param task task to execute
     */
    private void invokeWhenAppInitialized(Task task) {
        // Every event raised by this receiver goes through here, except the disable-request
        // message, which is checked against isLoaded instead.
        AppComponentRegistry.getInstance().getInitLoader().runWhenLoaded(task);
    }

    @TargetApi(21)
    private void tryGetProvidedConfiguration(Intent intent) {
        // The annotation only silences lint; this runtime check keeps the API 21 action constant
        // and PersistableBundle from being reached on older versions.
        if (AndroidVersion.isAtLeast(21)) {
            if (DeviceAdminReceiver.ACTION_PROFILE_PROVISIONING_COMPLETE.equals(intent.getAction())) {
                PersistableBundle bundle = (PersistableBundle) intent.getParcelableExtra(DevicePolicyManager.EXTRA_PROVISIONING_ADMIN_EXTRAS_BUNDLE);
                if (bundle != null) {
                    // Only the enrollment_link key is read; any other admin extras are ignored.
                    String enrollmentLink = bundle.getString("enrollment_link");
                    if (!StringUtils2.isBlank(enrollmentLink)) {
                        invokeWhenAppInitialized(() -> EventBus3.createTaskWithParams(PreferenceKeys2.ENROLLMENT_LINK_PROVIDED, enrollmentLink));
                    }
                }
            }
        }
    }

    @Override
    public CharSequence onDisableRequested(Context context, Intent intent) {
        invokeWhenAppInitialized(() -> EventBus3.createTask(PreferenceKeys2.KEY_SETTING_9));
        // The system shows the returned text as a warning before disabling; before loading
        // completes, null is returned and no text is shown, while the request event above still
        // waits for loading.
        if (AppComponentRegistry.getInstance().getInitLoader().isLoaded()) {
            return EventBus3.createTask(LockEvents.DISABLE_REQUEST_MESSAGE).getResult();
        } else {
            return null;
        }
    }

    @Override
    public void onDisabled(Context context, Intent intent) {
        // Posted to the main thread first, so the hand-off to the init loader happens there.
        MainThreadExecutor.getInstance().postTask(() -> notifyDisabled());
    }

    @Override
    public void onEnabled(Context context, Intent intent) {
        MainThreadExecutor.getInstance().postTask(() -> notifyEnabled());
    }

    @Override
    public void onPasswordChanged(Context context, Intent intent) {
        invokeWhenAppInitialized(() -> EventBus3.createTask(PreferenceKeys2.SCAN_SETTING));
    }

    @Override
    public void onPasswordExpiring(Context context, Intent intent) {
        invokeWhenAppInitialized(() -> EventBus3.createTask(PreferenceKeys2.PASSWORD_EXPIRING));
    }

    @Override
    public void onPasswordFailed(Context context, Intent intent) {
        // This callback uses EventBus3.post, while the other callbacks call createTask.
        invokeWhenAppInitialized(() -> EventBus3.post(PreferenceKeys2.PIN_SETTING));
    }

    @Override
    public void onPasswordSucceeded(Context context, Intent intent) {
        invokeWhenAppInitialized(() -> EventBus3.createTask(PreferenceKeys2.KEY_SETTING_13));
    }

    @Override
    public void onProfileProvisioningComplete(Context context, Intent intent) {
        // The superclass runs first; the enrollment link event is then handed off before the
        // device-owner activation event.
        super.onProfileProvisioningComplete(context, intent);

        tryGetProvidedConfiguration(intent);

        checkDeviceOwnerActivated();
    }
}
