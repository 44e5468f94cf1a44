package com.quanorix.ems2.tele2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AppOpsManager;
import android.app.usage.UsageEvents;
import android.app.usage.UsageStatsManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Looper;
import android.os.Process;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.time.Duration;
import java.util.List;

import unnamed.AppLockFragment;
import unnamed.EventBus3;
import unnamed.Navigator;
import unnamed.ScanRepository;
import unnamed.ServiceLocator2;
import unnamed.SettingKeys3;

/**
 * An app installed while the app runs (its PACKAGE_ADDED broadcast) joins the app lock's list and
 * the apps the lock watches, so it is locked on launch; its PACKAGE_REMOVED takes it off the list.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp", application = AppLockOnLaunchTest.WithApps.class)
public class AppLockInstalledLaterTest {

    private static final String SHOP = "com.example.shop";

    private static void idle(long ms) throws InterruptedException {
        Thread.sleep(ms);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    private static String texts(View v) {
        if (v instanceof TextView) {
            return ((TextView) v).getText() + ";";
        }
        StringBuilder sb = new StringBuilder();
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            sb.append(texts(((ViewGroup) v).getChildAt(i)));
        }
        return sb.toString();
    }

    private static List<View> windows() {
        return ((ShadowWindowManagerImpl) Shadow.extract(
                RuntimeEnvironment.getApplication().getSystemService(Context.WINDOW_SERVICE))).getViews();
    }

    @Test
    public void anAppInstalledLaterIsListedAndLockedOnLaunch() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        ShadowSettings.setCanDrawOverlays(true);
        shadowOf((AppOpsManager) app.getSystemService(Context.APP_OPS_SERVICE))
                .setMode(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), app.getPackageName(), AppOpsManager.MODE_ALLOWED);
        AppStartSetUp.activateLicense();
        FragmentActivity activity = (FragmentActivity) AppStart.launchFromLauncher();
        ServiceLocator2.getManager(ScanRepository.class).setEnabled(true);
        Navigator navigator = (Navigator) activity.findViewById(R.id.page_container).getTag(R.id.tag_page_container);
        navigator.openPage(new AppLockFragment());
        idle(600);
        View list = activity.findViewById(R.id.app_lock_main_list);
        assertFalse(texts(list).contains("shop;"));

        PackageInfo info = new PackageInfo();
        info.packageName = SHOP;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = SHOP;
        info.applicationInfo.nonLocalizedLabel = "shop";
        shadowOf(app.getPackageManager()).installPackage(info);
        ComponentName main = new ComponentName(SHOP, SHOP + ".Main");
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(main);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(main, launcher);
        app.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:" + SHOP)));
        // The installed list (bank, chat, this app) takes the new app in.
        for (int i = 0; i < 50 && ((List) EventBus3.createTask(SettingKeys3.listKey).getResult()).size() < 4; i++) {
            idle(100);
        }
        idle(600);
        assertTrue(texts(list), texts(list).contains("shop;"));

        // New apps are locked from the start: launching it brings up the lock.
        shadowOf((UsageStatsManager) app.getSystemService(Context.USAGE_STATS_SERVICE))
                .addEvent(SHOP, System.currentTimeMillis(), UsageEvents.Event.MOVE_TO_FOREGROUND);
        for (int i = 0; i < 30 && windows().size() < 2; i++) {
            idle(100);
        }
        assertEquals(2, windows().size());

        shadowOf(app.getPackageManager()).removePackage(SHOP);
        app.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_REMOVED, Uri.parse("package:" + SHOP))
                .putExtra(Intent.EXTRA_UID, 10100));
        for (int i = 0; i < 30 && texts(list).contains("shop;"); i++) {
            idle(100);
        }
        assertFalse(texts(list).contains("shop;"));
    }
}
