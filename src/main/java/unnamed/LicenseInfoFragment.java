/*
 * License info page that adds an overflow menu to the action bar and shows a purchase dialog when
 * created. The menu follows the connection state: each value of the connected LiveData calls
 * setupActionBarMenu, which installs a new menu provider whose cancel item appears only while
 * connected. Customer care opens a protection screen, and cancel opens the store subscriptions
 * page with a VIEW intent.
 */
package unnamed;

import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.annotation.Nullable;

import com.quanorix.ems.guipages.actionbars.EmsActionBar;
import com.quanorix.ems.reporting.firstdive.FirstDive;
import com.quanorix.ems2.tele2.R;

@FirstDive("License info")
public class LicenseInfoFragment extends LicenseInfoPage {
    /**
     * Parsed once when the class loads and reused for every cancel click.
     */
    public static final Uri SUBSCRIPTIONS_URL = Uri.parse("https://play.google.com/store/account/subscriptions");

    /**
     * Does nothing when getContainer() is null. Customer care is always added, and cancel subscription only
     * when z is true.
     */
    public final void setupActionBarMenu(final boolean z) {
        if (getContainer() != null) {
            ((EmsActionBar) getContainer()).setMoreMenuProvider(new ActionBarListener() {
                @Override
                public void onCreateMenu(Menu menu) {
                    menu.add(0, R.id.customer_care, 1, R.string.customer_care);
                    if (z) {
                        // Order values 1 and 2 place customer care above cancel subscription.
                        menu.add(0, R.id.cancel_subscription, 2, R.string.subscribe_cancel_subscription);
                    }
                }

                @Override
                public boolean onMenuItemClick(MenuItem menuItem) {
                    if (menuItem.getItemId() == R.id.customer_care) {
                        new ProtectionScreenSelector().open(LicenseInfoFragment.this.getNavigator());
                        // Handled and unhandled items all return false, so the return value never
                        // marks a click as consumed.
                        return false;
                    } else if (menuItem.getItemId() == R.id.cancel_subscription) {
                        ActivityLauncher.startActivity("android.intent.action.VIEW", LicenseInfoFragment.getSubscriptionsUrl());
                        return false;
                    } else {
                        return false;
                    }
                }

                @Override
                public int getMenuStyle() {
                    return PopupMenuStyles.getPopupMenuStyle(this);
                }
            });
        }
    }

    public static Uri getSubscriptionsUrl() {
        return SUBSCRIPTIONS_URL;
    }

    @Override
    public void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        // Observing with this as the lifecycle owner ties the observer to the fragment. Values
        // must be non-null, because the cast unboxes them.
        getViewModel(ConnectionViewModel.class).getConnectedLiveData().observe(this, connected -> setupActionBarMenu((boolean) connected));
        // Requested on every onCreate, including when the fragment is recreated.
        getViewModel(BillingViewModel4.class).showPurchaseDialog();
    }
}
