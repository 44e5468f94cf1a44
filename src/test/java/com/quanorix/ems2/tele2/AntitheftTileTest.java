package com.quanorix.ems2.tele2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AppOpsManager;
import android.app.Application;
import android.app.admin.DevicePolicyManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Process;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.quanorix.ems.gui.MainActivity;
import com.quanorix.ems2.core.broadcast.AdminReceiver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowSettings;

import unnamed.AntitheftOptimizationPage;
import unnamed.AntitheftPortalLogIn;
import unnamed.CompletionStep;
import unnamed.CustomerCareApi;
import unnamed.EventBus3;
import unnamed.MainEventHandler;
import unnamed.ResourceHelper;
import unnamed.SettingsKeys7;
import unnamed.ThreatSeverity;

/**
 * Anti-theft while it is on, every condition of its set-up met (portal log-in, permissions, overlay
 * and usage access, device admin, PIN): its tile opens its page, and its status follows the device
 * admin, with the optimization card while a check can still be fixed.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp", application = AppStartSetUp.SetUpApplication.class)
public class AntitheftTileTest {

    private final Application app = RuntimeEnvironment.getApplication();

    /** Anti-theft's set-up conditions on the device met: permissions, overlay and usage access, device admin. */
    static void meetSetUpConditions(Application app) throws Exception {
        shadowOf(app).grantPermissions(app.getPackageManager().getPackageInfo(app.getPackageName(),
                PackageManager.GET_PERMISSIONS).requestedPermissions);
        ShadowSettings.setCanDrawOverlays(true);
        shadowOf((AppOpsManager) app.getSystemService(Context.APP_OPS_SERVICE))
                .setMode(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), app.getPackageName(), AppOpsManager.MODE_ALLOWED);
        shadowOf((DevicePolicyManager) app.getSystemService(Context.DEVICE_POLICY_SERVICE)).setActiveAdmin(new ComponentName(app, AdminReceiver.class));
    }

    /** The app started as an activation and anti-theft's set-up leave it; the main activity. */
    private FragmentActivity startWithAntitheftOn() throws Exception {
        meetSetUpConditions(app);
        AppStartSetUp.activateLicense();
        new MainEventHandler().getRouter(CustomerCareApi.class).setStringValue(1, "1234");
        AntitheftPortalLogIn.portalLogIn();
        return (FragmentActivity) AppStart.launchFromLauncher();
    }

    @Test
    public void theTileOpensTheAntitheftPageWhileItIsOn() throws Exception {
        FragmentActivity activity = startWithAntitheftOn();
        DashboardShellTest.tap(activity.findViewById(R.id.tile_antitheft));
        assertTrue(String.valueOf(DashboardShellTest.shownPage(activity)), DashboardShellTest.shownPage(activity) instanceof CompletionStep);
    }

    /**
     * The screen lock check (no secure lock screen) can be fixed: the status asks for attention and
     * the optimization card shows, whose Details opens the optimization page; without the device
     * admin anti-theft is at risk.
     */
    @Test
    public void theStatusFollowsTheDeviceAdminAndTheCardOpensTheOptimizationPage() throws Exception {
        MainActivity activity = (MainActivity) startWithAntitheftOn();
        assertEquals(ThreatSeverity.ATTENTION_REQUIRED, EventBus3.createTask(SettingsKeys7.keyCToId).getResult());
        DashboardShellTest.shownPage(activity);
        ViewGroup cards = activity.findViewById(R.id.dashboard_notification_center_component).findViewById(R.id.notifications_cards_container);
        String header = ResourceHelper.getString(R.string.antitheft_portal_device_not_fully_optimized);
        View card = null;
        for (int i = 0; i < cards.getChildCount(); i++) {
            if (header.contentEquals(((TextView) cards.getChildAt(i).findViewById(R.id.card_header)).getText())) {
                card = cards.getChildAt(i);
            }
        }
        ((ViewGroup) card.findViewById(R.id.button_container)).getChildAt(0).performClick();
        activity.handleIntent(shadowOf(app).getNextStartedActivity());
        assertTrue(String.valueOf(DashboardShellTest.shownPage(activity)), DashboardShellTest.shownPage(activity) instanceof AntitheftOptimizationPage);

        ((DevicePolicyManager) app.getSystemService(Context.DEVICE_POLICY_SERVICE)).removeActiveAdmin(new ComponentName(app, AdminReceiver.class));
        assertEquals(ThreatSeverity.SECURITY_RISK, EventBus3.createTask(SettingsKeys7.keyCToId).getResult());
    }
}
