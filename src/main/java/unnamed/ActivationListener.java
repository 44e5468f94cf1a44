package unnamed;

import com.quanorix.framework.commands.Handler;

/**
 * Writes the result of every activation (PreferenceKeys2.DEVICE_STATE_SETTING, which
 * ActivationStateHandler posts for each activation way) into the activation debug log
 * (ActivationPlugin): the way, the server result, the licence type and where the activation came
 * from. Builds that do not add ActivationPlugin keep the latest lines until it is added
 * (ModuleRegistry3 caches them).
 */
public class ActivationListener extends AbstractFeatureHandler {

    @Handler(declaredIn = PreferenceKeys2.class, key = "${1481}")
    public void onActivationResult(ModuleResult result) {
        if (result != null) {
            sendCommand("RESULT:", result.getModule() != null ? result.getModule().getValue() : null,
                    result.getResult(), result.getType(), result.getListener(), result.getName());
        }
    }

    @Override
    public Class<? extends AbstractLogger> getLoggerClass() {
        return ActivationPlugin.class;
    }
}
