package unnamed;

import com.quanorix.framework.commands.Handler;

public class LicenseInfoProvider extends AbstractFeatureHandler {

    @Override
    public void onPrepare(){
        super.onPrepare();
    }

    /**
     * Each handler looks up its service on every call rather than holding a reference.
     */
    @Handler(declaredIn = LockEvents.class, key = "${600}")
    public String getDebugInfo() {
        final HandlerRegistry registry = AppComponentRegistry.getInstance().get(HandlerRegistry.class);
        return registry.getDebugInfo();
    }

    @Handler(declaredIn = LockEvents.class, key = "${598}")
    public String dumpTasks() {
        final TaskScheduler2 scheduler2 = ServiceLocator2.getService(TaskScheduler2.class);
        return scheduler2.dumpTasks();
    }

    @Handler(declaredIn = LockEvents.class, key = "${599}")
    public Integer getRunningCount() {
        final TaskScheduler2 scheduler2 = ServiceLocator2.getService(TaskScheduler2.class);
        return scheduler2.getRunningCount();
    }

    /**
     * The next load of the application (the startup wizard's end, LicenseUpdateCommands): its
     * handle completes when that load has ended. The shown activity restarts into its target for it.
     */
    @Handler(declaredIn = LockEvents.class, key = LockEvents.Keys.SETTINGS_NAME)
    public SettingsValue<ConfigValue> reloadApplication() {
        return AppComponentRegistry.getInstance().getInitLoader().getPendingLoad();
    }

    /** The debug menu's reload (ConfigurationModel.reloadConfiguration). */
    @Handler(declaredIn = LockEvents.class, key = LockEvents.Keys.RELOAD_NAME)
    public void reload() {
        reloadApplication();
    }
}
