package unnamed;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.annotation.Nullable;

import com.quanorix.commoncore.core.broadcast.CoreReceiver;

/**
 * Posts the installed, changed and removed packages as the app's events. With the app's target SDK
 * the system sends the package actions only to receivers registered at run time, so the core
 * receiver listens for them (scheme "package") from the moment this interceptor is created.
 */
public class PackageChangeReceiver implements ReceiverCallback {
    public PackageChangeReceiver() {
        CoreReceiver receiver = ServiceLocator2.getFeature(CoreReceiver.class);
        if (receiver != null) {
            IntentFilter filter = new IntentFilter(Intent.ACTION_PACKAGE_ADDED);
            filter.addAction(Intent.ACTION_PACKAGE_REMOVED);
            filter.addAction(Intent.ACTION_PACKAGE_CHANGED);
            filter.addDataScheme("package");
            receiver.registerIntentFilter(filter);
        }
    }

    /**
     * Routes on the action passed in action, not intent.getAction(); any other action is ignored.
     */
    @Override
    public void onReceive(@Nullable BroadcastReceiver broadcastReceiver, Intent intent, String action) {
        AppPackage packageFromIntent;
        if ("android.intent.action.PACKAGE_ADDED".equals(action)) {
            // Added and changed packages are sent on only when a package can be read from the
            // intent.
            AppPackage packageFromIntent2 = ComponentLocator.getComponent(AppPackageHelper.class).getPackageFromIntent(intent);
            if (packageFromIntent2 != null) {
                EventBus3.executeWithParams(PreferenceKeys2.RULE_SETTING, packageFromIntent2);
            }
        } else if ("android.intent.action.PACKAGE_REMOVED".equals(action)) {
            if (intent.getData() != null) {
                // Removals send only the package name, taken from the data URI's scheme-specific
                // part.
                String packageName = intent.getData().getSchemeSpecificPart();
                // Skip removals that are part of an update of the same package
                if (!Boolean.valueOf(intent.getExtras().getBoolean("android.intent.extra.REPLACING"))) {
                    EventBus3.executeWithParams(PreferenceKeys2.STRING_SETTING_3, packageName);
                }
            }
        } else if (!"android.intent.action.PACKAGE_CHANGED".equals(action) || (packageFromIntent = ComponentLocator.getComponent(AppPackageHelper.class).getPackageFromIntent(intent)) == null) {
        } else {
            EventBus3.executeWithParams(PreferenceKeys2.RULE_SETTING_2, packageFromIntent);
        }
    }
}
