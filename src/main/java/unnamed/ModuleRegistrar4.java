/*
 * Builds an enabled module registry and adds listeners and an interceptor according to two flags
 * from the FeatureFlags2 instance.
 */
package unnamed;

public class ModuleRegistrar4 extends BaseActivityModule {
    @Override
    public boolean isReady() {
        // ItemListHandler needs either option. SmsCommandFeature and PermissionInterceptor are
        // registered only with optionL.
        ModuleRegistry2 createComponent = createComponent(BooleanFlag.ENABLED);
        createComponent.addListenerClassesIf(FeatureFlags2.getInstance2().optionL || FeatureFlags2.getInstance2().optionM, ItemListHandler.class);
        createComponent.addListenerClassesIf(FeatureFlags2.getInstance2().optionL, SmsCommandFeature.class);
        createComponent.addInterceptorsIf(FeatureFlags2.getInstance2().optionL, PermissionInterceptor.class);
        // Reports ready whatever the flags are.
        return true;
    }
}
