/*
 * Handles the startup-check command. Only while the anti-theft ACTIVE setting is true, it creates
 * the START_COMMAND task with parameter 3 and then posts STARTUP_COMMAND.
 */
package unnamed;

import com.quanorix.framework.commands.Handler;

public class StartupCheckHandler extends AbstractFeatureHandler {

  public boolean isEnabled() {
    return SettingsAccess2.getValue(AntiTheftKeys.ACTIVE).booleanValue();
  }

  @Handler(declaredIn = PreferenceKeys2.class, key = "${1488}")
  public void onStartupCheck() {
    if (isEnabled()) {
      EventBus3.createTaskWithParams(SettingsDefinitions2.START_COMMAND, 3);
      EventBus3.post(PreferenceKeys2.STARTUP_COMMAND);
    }
  }
}
