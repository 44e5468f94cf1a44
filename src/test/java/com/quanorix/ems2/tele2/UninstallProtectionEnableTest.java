package com.quanorix.ems2.tele2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.admin.DeviceAdminReceiver;
import android.app.admin.DevicePolicyManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quanorix.ems.gui.MainActivity;
import com.quanorix.ems2.core.broadcast.AdminReceiver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import unnamed.AntitheftPortalLogIn;
import unnamed.ResourceHelper;

/**
 * With anti-theft on and no device admin, the dashboard's uninstall protection card's Enable
 * (TrackingAction) asks for the device admin as the device admin page's Continue does; granting it
 * withdraws the card.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp", application = AppStartSetUp.SetUpApplication.class)
public class UninstallProtectionEnableTest {

    private final Application app = RuntimeEnvironment.getApplication();

    private View uninstallProtectionCard(MainActivity activity) {
        DashboardShellTest.shownPage(activity);
        ViewGroup cards = activity.findViewById(R.id.dashboard_notification_center_component).findViewById(R.id.notifications_cards_container);
        String header = ResourceHelper.getHtml(R.string.notification_turn_on_uninstall_protection_header).toString();
        for (int i = 0; i < cards.getChildCount(); i++) {
            if (header.contentEquals(((TextView) cards.getChildAt(i).findViewById(R.id.card_header)).getText())) {
                return cards.getChildAt(i);
            }
        }
        return null;
    }

    @Test
    public void theCardsEnableAsksForTheDeviceAdmin() throws Exception {
        AntitheftPortalLogIn.logIn();
        MainActivity activity = (MainActivity) AppStart.launchFromLauncher();
        shadowOf(app).clearNextStartedActivities();

        ((ViewGroup) uninstallProtectionCard(activity).findViewById(R.id.button_container)).getChildAt(0).performClick();
        AppStart.idle();

        Intent external = shadowOf(app).getNextStartedActivity().getParcelableExtra("EXTERNAL_INTENT");
        assertEquals(DevicePolicyManager.ACTION_ADD_DEVICE_ADMIN, external.getAction());

        ComponentName admin = new ComponentName(app, AdminReceiver.class);
        shadowOf((DevicePolicyManager) app.getSystemService(Context.DEVICE_POLICY_SERVICE)).setActiveAdmin(admin);
        app.sendBroadcast(new Intent(DeviceAdminReceiver.ACTION_DEVICE_ADMIN_ENABLED).setComponent(admin));
        AppStart.idle();
        assertNull(uninstallProtectionCard(activity));
    }
}
