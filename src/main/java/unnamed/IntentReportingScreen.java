/*
 * Drives a permission step that opens a settings screen and waits for the grant. requestPermission
 * keeps the intent to return to, starts a polling task and opens the screen from createIntent.
 * Each poll checks isGranted; once it is true, polling stops, the step is marked active and the
 * kept intent is opened. onStartup aligns the active flag with the current grant.
 */
package unnamed;

import android.content.Intent;

public abstract class IntentReportingScreen extends MainEventHandler implements PermissionStepBase {
    public Intent intent;
    public DelayedTask delayedTask;
    private boolean active;

    /**
     * Does nothing until the permission is granted, so polling continues while it is missing.
     */
    private void onDelayedRefresh() {
        if (isGranted()) {
            cancelDelayedTask();
            setActive(true);
            reportIntentEvent();
        }
    }

    @Override
    public void requestPermission(Intent intentToCheck) {
        this.intent = intentToCheck;
        startDelayedTask();
        reportCurrentEvent();
    }

    /**
     * Uses the intent kept by requestPermission, so it must follow that call.
     */
    public void reportIntentEvent() {
        ActivityUtils.IntentBuilder eventBuilder = new ActivityUtils.IntentBuilder();
        eventBuilder.setIntent(this.intent);
        eventBuilder.start();
    }

    public void reportCurrentEvent() {
        ActivityUtils.IntentBuilder eventBuilder = new ActivityUtils.IntentBuilder();
        eventBuilder.setIntent(createIntent());
        eventBuilder.start();
    }

    /**
     * Keeps the state and posts it under the setting key, for the pages and notifications that
     * show it.
     */
    public final void setActive(boolean value) {
        active = value;
        getSettingsModule().execute(getSettingKey(), value);
    }

    @Override
    public boolean isActive() {
        return active;
    }

    @Override
    public boolean isAvailable() {
        return getPresenter(AppPackageHelper.class).canResolveIntent(createIntent());
    }

    public final void startDelayedTask() {
        // Cancelling first keeps at most one polling task alive when a request is repeated.
        cancelDelayedTask();
        Task task = () -> onDelayedRefresh();
        this.delayedTask = new DelayedTask(task, 500, 60000L);
        this.delayedTask.start();
    }

    public final void cancelDelayedTask() {
        if (this.delayedTask != null) {
            this.delayedTask.cancel();
            this.delayedTask = null;
        }
    }

    @Override
    public void onStartup() {
        super.onStartup();
        setActive(isGranted());
    }
}
