/*
 * Supplies a provider that always reports ready and returns a new fixed-order list of seven
 * features on each getItemsList call.
 */
package unnamed;

import java.util.Arrays;
import java.util.List;

public class DefaultCheckList extends CheckProvider {
	@Override
	public boolean isReady() {
		return true;
	}

	@Override
	public List<ModuleFeature> getItemsList() {
		return Arrays.asList(new ModuleFeature[]{new UpdaterCrashRecovery(), new LoadNativeApiStep("ess"), new WaitingCheck(), new SettingItem(0), new SettingItem(27), SettingItem.createPersistent(24), new UtilityFeature()});
	}
}
