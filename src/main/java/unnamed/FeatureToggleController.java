package unnamed;

import com.quanorix.framework.commands.Handler;

public class FeatureToggleController extends AbstractFeatureHandler {

    public boolean enabled;

    @Override
    public void onPrepare() {
        super.onPrepare();
        // The initial state comes from the device admin.
        enabled = ServiceLocator2.getModule(DeviceAdminManager.class).isAdminActive2();
    }

    @Handler(declaredIn = LockEvents.class, key = "${605}")
    public boolean refreshEnabled() {
        final boolean current = ServiceLocator2.getModule(DeviceAdminManager.class).isAdminActive2();
        // The check runs later on the main thread and reads enabled at that time: a change that
        // no enable or disable has told yet is announced with the fresh state.
        MainThreadExecutor.getInstance().postTask(new Task() {
            @Override
            public void run() {
                if (current != enabled) {
                    EventBus3.post(current ? PreferenceKeys2.KEY_SETTING_7 : PreferenceKeys2.KEY_SETTING_8);
                }
            }
        });
        // Returns the fresh admin state at once, before the posted check runs.
        return current;
    }

    @Handler(declaredIn = PreferenceKeys2.class, key = "${1492}")
    public void enable() {
        enabled = true;
    }

    @Handler(declaredIn = PreferenceKeys2.class, key = "${1493}")
    public void disable() {
        enabled = false;
    }
}
