/*
 * Routes a selected notification to a view-model action: the registry built by createRegistry maps
 * the config id to a provider, which is sent along with the config type.
 */
package unnamed;

import com.quanorix.framework.commands.Handler;

/**
 bazovy commandni obrabotchik
 */

public abstract class BaseCommandHandler extends AbstractFeatureHandler implements ComponentProvider4 {

    /**
     * Initialized during base construction, before subclass fields are set, so createRegistry must
     * not rely on them.
     */
    public NotificationRegistryBase mRegistry = createRegistry();

    @Handler(declaredIn = SettingsKeys3.class, key = "${1674}")
    public void onItemSelected(NotificationController pushNotificationBase) {
        AppHealthQuery actionProvider = mRegistry.find(pushNotificationBase.getConfig().getId());
        // Ids the registry does not know are ignored.
        if (actionProvider != null) {
            getViewModel2(ViewModelHelper.class)
                    .sendViewModelAction(actionProvider, pushNotificationBase.getConfig().getType());
        }
    }

    public abstract NotificationRegistryBase createRegistry();
}
