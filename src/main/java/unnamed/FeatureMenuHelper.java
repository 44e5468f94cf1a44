/*
 * Adds a manage-apps item and a disable item to a menu and routes their selection to the
 * protection callback.
 */
package unnamed;

import android.view.Menu;
import android.view.MenuItem;

import com.quanorix.ems2.tele2.R;

public final class FeatureMenuHelper {
    public static void addMenuItems(PaymentProtection.PaymentProtectionMenuCallback protectionCallback, Menu menu) {
        // Order values 1 and 2 place manage-apps above disable.
        menu.add(0, R.id.banking_protection_manage_apps, 1, R.string.banking_protection_managed_apps_manage);
        menu.add(0, R.id.feature_disable, 2, R.string.common_disable);
    }

    public static boolean onMenuItemSelected(PaymentProtection.PaymentProtectionMenuCallback protectionCallback, MenuItem item) {
        if (item.getItemId() == R.id.feature_disable) {
            protectionCallback.disableFeature();
        } else if (item.getItemId() == R.id.banking_protection_manage_apps) {
            protectionCallback.manageApps();
        }
        else {
            // Any other item id returns false, leaving it to other handlers.
            return false;
        }
        return true;
    }
}
