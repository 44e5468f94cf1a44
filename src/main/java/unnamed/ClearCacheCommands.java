/*
 * Command handlers keyed on BillingSettings. The first opens the home page class supplied by
 * ModuleRegistry and keeps the back stack. The second enables the action only while no user is
 * active. The third reports the action as not hidden.
 */
package unnamed;

import com.quanorix.framework.commands.Handler;

public class ClearCacheCommands extends AbstractFeatureHandler {
    @Handler(declaredIn = BillingSettings.class, key = "${703}")
    public void clearCache() {
        ModuleRegistry registry = ServiceLocator2.getService(ModuleRegistry.class);

        Class homeFragmentClass = registry.getHomeFragmentClass();
        // The registry may supply no home page class; in that case nothing is opened.
        if (homeFragmentClass != null) {
            PageNavigator.openPageKeepStack(homeFragmentClass);
        }
    }

    @Handler(declaredIn = BillingSettings.class, key = "${705}")
    public boolean isCacheClearEnabled() {
        return !ActiveUser.isActive();
    }

    @Handler(declaredIn = BillingSettings.class, key = "${702}")
    public boolean isCacheClearHidden() {
        return false;
    }
}
