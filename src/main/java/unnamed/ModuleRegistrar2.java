/*
 * Each isReady call creates a component with BooleanFlag.ENABLED, registers five listener classes,
 * an unload handler, the PaymentModule plugin, a PaymentProtectionReporter callback and a
 * WifiSecurityCheck bound to ScanOptionsView, then reports ready.
 */
package unnamed;

public class ModuleRegistrar2 extends BaseActivityModule {

    @Override
    public boolean isReady() {
        ModuleRegistry2 listener = this.createComponent(BooleanFlag.ENABLED);
        listener.addListenerClasses(SettingsChangeListener.class,
                ProtectedPackages.class,
                SafeLauncherController.class,
                AppLaunchTracker.class,
                PaymentProtectionFeature.class);
        listener.addUnloadHandlers(AllowAccessHandler.class);
        listener.addPlugins(PaymentModule.class);
        listener.addCallbacks(new PaymentProtectionReporter());
        listener.bindStatic(ScanOptionsView.class, new WifiSecurityCheck());

        return true;
    }
}
