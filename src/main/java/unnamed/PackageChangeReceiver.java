package unnamed;

import android.content.BroadcastReceiver;
import android.content.Intent;

import androidx.annotation.Nullable;

public class PackageChangeReceiver implements ReceiverCallback {
    /**
     * Routes on the action passed in str, not intent.getAction(); any other action is ignored.
     */
    @Override
    public void onReceive(@Nullable BroadcastReceiver broadcastReceiver, Intent intent, String str) {
        AppPackage packageFromIntent;
        if ("android.intent.action.PACKAGE_ADDED".equals(str)) {
            // Added and changed packages are sent on only when a package can be read from the
            // intent.
            AppPackage packageFromIntent2 = ComponentLocator.getComponent(AppPackageHelper.class).getPackageFromIntent(intent);
            if (packageFromIntent2 != null) {
                EventBus3.executeWithParams(PreferenceKeys2.RULE_SETTING, packageFromIntent2);
            }
        } else if ("android.intent.action.PACKAGE_REMOVED".equals(str)) {
            if (intent.getData() != null) {
                // Removals send only the package name, taken from the data URI's scheme-specific
                // part.
                String schemeSpecificPart = intent.getData().getSchemeSpecificPart();
                // Skip removals that are part of an update of the same package
                if (!Boolean.valueOf(intent.getExtras().getBoolean("android.intent.extra.REPLACING"))) {
                    EventBus3.executeWithParams(PreferenceKeys2.STRING_SETTING_3, schemeSpecificPart);
                }
            }
        } else if (!"android.intent.action.PACKAGE_CHANGED".equals(str) || (packageFromIntent = ComponentLocator.getComponent(AppPackageHelper.class).getPackageFromIntent(intent)) == null) {
        } else {
            EventBus3.executeWithParams(PreferenceKeys2.RULE_SETTING_2, packageFromIntent);
        }
    }
}
