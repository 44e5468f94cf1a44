/*
 * Sets up the call filter feature when the module is asked whether it is ready. It decides once
 * whether call screening is supported, then registers listeners, an unload listener that builds
 * the permission setup, an interceptor, plugins and callbacks on a new component. It also switches
 * system components on and disables the AntispamSettings module. isReady always returns true, once
 * all of this has been done.
 */
package unnamed;

import android.os.Build;

import com.quanorix.antispamcore.core.service.AntispamCallScreeningService;
import com.quanorix.ems.call_filter.core.services.CoreNotificationListenerService;

public class FeatureInitializer extends BaseActivityModule implements ComponentProvider4 {

    @Override
    public boolean isReady() {
        final boolean callScreeningSupported = isCallScreeningSupported();

        final ModuleRegistry2 builder = createComponent(BooleanFlag.ENABLED);

        builder.addListenerClasses(CallBlockController.class, CallLogPresenter.class, CallScreeningSettings.class);
        builder.addListenerIf(callScreeningSupported, PhoneAppsTracker::new);

        // createConfig is passed as a method reference, so the permission controller is built only
        // when the component calls it.
        builder.addUnloadListener(this::createConfig);
        builder.addUnloadHandlers(NotificationAccessFeature.class);

        builder.addInterceptorsIf(!callScreeningSupported, ScreeningInterceptor.class);

        builder.addPlugins(CallBlockTags.class);
        builder.addCallbacks(new AntispamReportProvider());

        if(callScreeningSupported) {
            // Restart the notification listener service
            getPresenter(AppPackageHelper.class).setComponentEnabled(CoreNotificationListenerService.class, false);
            getPresenter(AppPackageHelper.class).setComponentEnabled(CoreNotificationListenerService.class, true);
        }
        // The screening service is enabled on API 29 and newer whatever the feature toggle says.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            getPresenter(AppPackageHelper.class).setComponentEnabled(AntispamCallScreeningService.class, true);
        }

        setModuleDisabled(AntispamSettings.class);

        return true;
    }

    public final ConnectedHomePermissionController createConfig() {
        return new ConnectedHomePermissionController(
                PermissionGroups.antispamPermissionGroup,
                PermissionGroups.getCallFilterPermissions(),
                PermissionGroups.contactsPermissionGroup);
    }

    public final boolean isCallScreeningSupported() {
        // Both the feature toggle and API 22 (LOLLIPOP_MR1) or newer are required.
        return getViewModel2(ModuleProvider2.class).execute(FeatureToggle.CALL_SCREENING).booleanValue() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1;
    }
}
