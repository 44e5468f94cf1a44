/*
 * Opens the system screens for device administration. requestDeviceAdmin asks to activate this
 * app's admin receiver, with an explanation text. launchDeviceAdminSettings opens the Settings
 * admin screen for the active admin of a given package. Both start through ActivityLauncher with
 * different request codes, 4 and 3.
 */
package unnamed;

import android.app.admin.DevicePolicyManager;
import android.content.ComponentName;
import android.content.Intent;

import androidx.annotation.StringRes;

public class DeviceAdminHelper
{
	public static void requestDeviceAdmin(@StringRes int explanationId)
	{
		DeviceAdminManager manager = ServiceLocator2.getModule(DeviceAdminManager.class);
		Class<?> adminReceiver = manager.getReceiverClass();

		ComponentName admin = new ComponentName(ServiceLocator2.getContext(), adminReceiver);
		Intent intent = createDeviceAdminIntent();
		intent.putExtra(DevicePolicyManager.EXTRA_DEVICE_ADMIN, admin);
		String text = ResourceHelper.getString2(explanationId);
		// Tags are stripped from the resource string before it goes into EXTRA_ADD_EXPLANATION.
		String filtered = MarkupSpanner.stripTags(text);
		intent.putExtra(DevicePolicyManager.EXTRA_ADD_EXPLANATION, filtered);
		ActivityLauncher.startServiceActivity(intent, 4);
	}

	public static Intent createDeviceAdminIntent()
	{
		return new Intent(DevicePolicyManager.ACTION_ADD_DEVICE_ADMIN);
	}

	public static void launchDeviceAdminSettings(String packageName)
	{
		Intent intent = new Intent();
		// Targets the Settings app's DeviceAdminAdd activity directly by package and class name
		// rather than through an action.
		intent.setComponent(new ComponentName("com.android.settings", "com.android.settings.DeviceAdminAdd"));
		DeviceAdminManager deviceAdminManager = ServiceLocator2.getModule(DeviceAdminManager.class);
		ComponentName deviceAdminRecord = deviceAdminManager.getActiveAdminByPackage(packageName);
		intent.putExtra(DevicePolicyManager.EXTRA_DEVICE_ADMIN, deviceAdminRecord);
		ActivityLauncher.startServiceActivity(intent, 3);
	}
}
