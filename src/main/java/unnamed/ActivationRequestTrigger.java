/*
 * Decides whether an activation request goes on to the parent's handling. From Android Q on, some
 * SIM slot's operator code or name must appear in the configured network list. Before Q, the list
 * joined into a path must be non-blank. A request that fails the check is answered with a fixed
 * ServerResult, posted under DEVICE_STATE_SETTING with the event's source.
 */
package unnamed;

import android.os.Build;

import java.util.List;

public class ActivationRequestTrigger extends LicenseRefreshTrigger implements ComponentProvider4 {

	@Override
	public void onActivationRequest(ActivationEvent event) {
		boolean shouldHandleRequest;
		List<String> fromkpLink = getEnvironment().getManager(ModuleProvider2.class).getModule(SettingsRegistry2.class).getValue(SettingsRegistry2.NETWORK_MODULES);
		if (AndroidVersion.isAtLeast(Build.VERSION_CODES.Q)) {
			int phoneCount = getEnvironment().getModule(TelephonyInfo.class).getPhoneCount();
			TelephonyInfo telephonyInfo = getEnvironment().getModule(TelephonyInfo.class);
			shouldHandleRequest = false;
			// Stops at the first slot whose non-blank code or name is in the list. With zero slots
			// the flag stays false and the request is answered rather than forwarded.
			for (int i = 0; i < phoneCount; i++) {
				String operatorCode = telephonyInfo.getNetworkOperatorCode(i);
				String operatorName = telephonyInfo.getNetworkOperatorName(i);
				shouldHandleRequest = !StringUtils2.isBlank(operatorCode) && fromkpLink.contains(operatorCode)
						|| !StringUtils2.isBlank(operatorName) && fromkpLink.contains(operatorName);
				if (shouldHandleRequest) {
					break;
				}
			}
		} else {
			shouldHandleRequest = !StringUtils2.isBlank(PathResolver.joinPath(fromkpLink));
		}

		if (shouldHandleRequest) {
			super.onActivationRequest(event);
		} else {
			ModuleResult result = new ModuleResult(getComponent(), new ServerResult(20, 0L), null, null, event.getSource());
			getViewModel2(TaskQueueAdapter.class).execute(PreferenceKeys2.DEVICE_STATE_SETTING, result);
		}
	}

}
