/*
 * Opens the call-filter page, choosing between an onboarding flow and the enabled page from
 * subscription, permission and notification-access checks. Each check resolves its dependency
 * through the ComponentAccessKt-backed accessors at the bottom.
 */
package unnamed;

import android.content.Context;

import androidx.annotation.NonNull;

public class FeatureComponent implements FeatureModule3, ComponentProvider4 {

    @Override
    public void open(@NonNull Navigator registry) {
        BaseDialogFragment2 callFilter;
        if (shouldShowTutorial()) {
            callFilter = new CallFilterOnboardingFlow();
            // Only the onboarding branch queues CALL_FILTER work on TaskQueueAdapter, and it
            // passes the current isAppLocked result.
            getViewModel2(TaskQueueAdapter.class).execute(QueueKey.CALL_FILTER, isAppLocked());
        } else {
            callFilter = new CallFilterEnabledPage();
        }
        registry.openPage(callFilter);
    }

    public final boolean hasAccessPermission() {
        return getViewModel2(PermissionRules.class).hasAllPermissions(PermissionGroups.getCallFilterPermissions());
    }

    public final boolean isAppLocked() {
        Subscription subscriptionNavigation = getRouter(Subscription.class);
        // With no Subscription module registered, both subscription checks return false;
        // shouldShowTutorial is then false and the enabled page opens.
        return (subscriptionNavigation != null) && subscriptionNavigation.isActive();
    }

    public final boolean isAppEnabled() {
        Subscription subscriptionNavigation = getRouter(Subscription.class);
        return (subscriptionNavigation != null) && subscriptionNavigation.isEnabled();
    }

    public final boolean isProtectionDisabledByUser() {
        PermissionStepBase notificationAccessNavigation =
                getRouter(NotificationAccessPage.class);
        // True when no NotificationAccessPage is registered, when it is not required, or when it
        // is already granted. False only when access is required and not granted.
        return notificationAccessNavigation == null || !notificationAccessNavigation.isRequired() || notificationAccessNavigation.isGranted();
    }

    public final boolean shouldShowTutorial() {
        // Example: the app is enabled, the subscription is active and all call-filter permissions
        // are held, but notification access is required and not granted. This gives true, so the
        // onboarding flow opens; once access is granted too, it gives false.
        return isAppEnabled() && (!isAppLocked() || !hasAccessPermission() || !isProtectionDisabledByUser());
    }

    @Override
    public DependencyProvider getEnvironment() {
        return ComponentAccessKt.getEnvironment(this);
    }

    @Override
    public <T extends ComponentEventRouter> T getViewModel2(Class<T> modelClass) {
        return (T) ComponentAccessKt.getFeature(this, modelClass);
    }

    @Override
    public Context getApplicationContext() {
        return ComponentAccessKt.getAppContext(this);
    }

    @Override
    public <T extends ServiceProvider> T getPresenter(Class<T> apiClass) {
        return (T) ComponentAccessKt.getComponent(this, apiClass);
    }

    @Override
    public <T extends BaseCallback> T getRouter(Class<T> navigationClass) {
        return (T) ComponentAccessKt.getModule(this, navigationClass);
    }
}
