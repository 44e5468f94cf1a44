package com.quanorix.ems2.tele2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.quanorix.ems.guipages.view.RestrictedSwitchMenuItemView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import unnamed.AntivirusMainPageFragment;
import unnamed.TestComponents;

/**
 * The antivirus page's automatic scans without a licence (restricted: a tap opens the upgrade), and
 * once the premium licence arrives while the page is shown: the switch shows its state again, and a
 * tap switches the scan.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppStartSetUp.SetUpApplication.class)
public class ScanSwitchesAfterUpgradeTest {

    @Test
    public void afterTheUpgradeTheChargingScanShowsItsStateAndATapSwitchesIt() throws Exception {
        TestComponents.awaitAppStart();
        Activity activity = GooglePlayPurchaseTest.openPage(new AntivirusMainPageFragment());
        RestrictedSwitchMenuItemView charging = activity.findViewById(R.id.scan_while_charging);
        assertEquals(View.GONE, charging.getMenuItemCheckbox().getVisibility());

        AppStartSetUp.activateLicense();
        GooglePlayPurchaseTest.idle(500);
        boolean before = charging.isChecked();
        TextView description = charging.getDescription();
        assertTrue(description.isShown());
        assertEquals(activity.getString(before ? R.string.common_enabled : R.string.common_disabled),
                description.getText().toString());

        charging.performClick();
        GooglePlayPurchaseTest.idle(500);
        assertEquals(!before, charging.isChecked());
    }
}
