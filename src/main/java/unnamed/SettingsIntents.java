package unnamed;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

/**
 * Launch the various settings: accessibility, development, user privacy, password &
 * device security, network configuration.
 */
public class SettingsIntents {

	/** @return an intent to launch settings with the Usage Access tab selected. */
	public static Intent createUsageAccessIntent() {
		return new Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS);
	}

	/**
	 * @param packageName application that needs the permission
	 * @return an intent to launch the overlay permission settings of the application.
	 */
	public static Intent createOverlayPermissionIntent(final String packageName) {
		// The package URI scopes the overlay screen to the given application.
		return new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
			Uri.fromParts("package", packageName, null));
	}

	/**
	 * Open accessibility settings
	 * @param context Context to launch the intent in
	 */
	public static void openAccessibilitySettings(final Context context) {
		final ActivityUtils.IntentBuilder action = new ActivityUtils.IntentBuilder();
		action.setAction(Settings.ACTION_ACCESSIBILITY_SETTINGS);
		action.setContext(context);

		launchSettings(action);
	}

	/**
	 * Open application details settings
	 * @param packageName packageName to open the settings for
	 */
	public static void openAppDetailsSettings(final String packageName) {
		final Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
			Uri.fromParts("package", packageName, null));
		// FLAG_ACTIVITY_NEW_TASK allows the start from a non-activity context.
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
		startSettingsIntent(intent);
	}

	/** Open application settings. */
	public static void openApplicationSettings() {
		final Intent intent = new Intent(Settings.ACTION_APPLICATION_SETTINGS);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
		startSettingsIntent(intent);
	}

	/** Open development settings. */
	public static void openDevelopmentSettings() {
		// Before Honeycomb, the literal action string is used in place of the Settings constant.
		final Intent intent = new Intent(
			AndroidVersion.getSdkInt() < Build.VERSION_CODES.HONEYCOMB ?
					"com.android.settings.APPLICATION_DEVELOPMENT_SETTINGS" :
					Settings.ACTION_APPLICATION_DEVELOPMENT_SETTINGS);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
		startSettingsIntent(intent);
	}

	public static void openLocationSettings() {
		final Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
		startSettingsIntent(intent);
	}

	public static void openDataRoamingSettings() {
		// Flags are set first. Each branch below sets either the action or an explicit component.
		final Intent intent = new Intent().setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
		final AppPackageHelper appLocator = ComponentLocator.getComponent(AppPackageHelper.class);

		// Use the data usage screen when it is available, otherwise fall back to data roaming settings
		if (DeviceQuirks.skipDataUsageSettings()) {
			intent.setAction(Settings.ACTION_DATA_ROAMING_SETTINGS);
		} else if (appLocator.isActivityAvailable("com.android.settings", "com.android.settings.Settings$DataUsageSummaryActivity")) {
			intent.setComponent(new ComponentName("com.android.settings", "com.android.settings.Settings$DataUsageSummaryActivity"));
		} else {
			intent.setAction(Settings.ACTION_DATA_ROAMING_SETTINGS);
		}
		startSettingsIntent(intent);
	}

	/** Open NFC settings. */
	public static void openNfcSettings() {
		// Before API 16, the wireless settings screen is opened instead.
		final String action = AndroidVersion.isAtLeast(16) ?
				Settings.ACTION_NFC_SETTINGS :
				Settings.ACTION_WIRELESS_SETTINGS;
		final Intent intent = new Intent(action);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
		startSettingsIntent(intent);
	}

	/**
	 * Open "Display over other apps" settings
	 * @param context Context to launch an intent in
	 * @param packageName packageName to open the settings for
	 */
	public static void openOverlayPermissionSettings(final Context context,
	                                                  final String packageName) {
		final ActivityUtils.IntentBuilder action = new ActivityUtils.IntentBuilder();
		action.setIntent(createOverlayPermissionIntent(packageName));
		action.setContext(context);

		launchSettings(action);
	}

	/** Open security settings. */
	public static void openSecuritySettings() {
		final Intent intent = new Intent(Settings.ACTION_SECURITY_SETTINGS);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
		startSettingsIntent(intent);
	}

	/** Open Set New Password settings. */
	public static void openSetNewPasswordSettings() {
		// This is the action of DevicePolicyManager.ACTION_SET_NEW_PASSWORD.
		final Intent intent = new Intent("android.app.action.SET_NEW_PASSWORD");
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
		startSettingsIntent(intent);
	}

	/** Open Android settings depending on the Android version. */
	public static void openSecurityOrAppSettings() {
		// Before Honeycomb this opens application settings, otherwise security settings.
		final Intent intent =
			new Intent(AndroidVersion.getSdkInt() < Build.VERSION_CODES.HONEYCOMB ?
			Settings.ACTION_APPLICATION_SETTINGS :
			Settings.ACTION_SECURITY_SETTINGS);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
		startSettingsIntent(intent);
	}

	/**
	 * Open Usage Access settings
	 * @param context Context to launch an intent in
	 */
	public static void openUsageAccessSettings(final Context context) {
		final ActivityUtils.IntentBuilder action = new ActivityUtils.IntentBuilder();
		action.setIntent(createUsageAccessIntent());
		action.setContext(context);

		launchSettings(action);
	}

	/** Open wifi settings. */
	public static void openWifiSettings() {
		final Intent intent = new Intent(Settings.ACTION_WIFI_SETTINGS);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
		startSettingsIntent(intent);
	}

	/** Open wireless networks settings. */
	public static void openWirelessSettings() {
		final Intent intent = new Intent(Settings.ACTION_WIRELESS_SETTINGS);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
		startSettingsIntent(intent);
	}

	/**
	 * Safely start settings intent.
	 * If the intent cannot be started, try to start it with the
	 * "com.android.phone.Settings" component instead.
	 * @param intent is the intent item to be started
	 */
	public static void startSettingsIntent(Intent intent) {
		// First, try to start the intent with the correct action defined.
		if (!ActivityUtils.startIntentSafely(intent)) {
			// Same component as SETTINGS_COMPONENT. An explicit component takes precedence over
			// resolving by action, and the action is kept on the intent.
			intent.setComponent(new ComponentName("com.android.phone", "com.android.phone.Settings"));
			// Try to re-start the intent and ignore failure.
			ActivityUtils.startIntentSafely(intent);
		}
	}

	/**
	 * Phone settings component to fall back to when the settings cannot be launched.
	 */
	public static final ComponentName SETTINGS_COMPONENT =
		new ComponentName("com.android.phone", "com.android.phone.Settings");

	/**
	 * Try to launch the given action. If this action fails, attempt to launch
	 * {@link #SETTINGS_COMPONENT}.
	 *
	 * @param action action to be launched
	 */
	public static void launchSettings(final ActivityUtils.IntentBuilder action) {
		if (!action.start()) {
			// Skips the retry when the failed launch already targeted the fallback, so there is at
			// most one retry.
			if (!SETTINGS_COMPONENT.equals(action.getComponent())) {
				action.setComponent(SETTINGS_COMPONENT);
				action.start();
			}
		}
	}
}
