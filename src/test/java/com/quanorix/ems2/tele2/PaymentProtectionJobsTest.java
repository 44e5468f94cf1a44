package com.quanorix.ems2.tele2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Looper;

import com.quanorix.ems.bankingprotection.ui.BankingProtectionLockActivity;
import com.quanorix.ems.gui.AliasSafeLauncherActivity;
import com.quanorix.ems.gui.SafeLauncherActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Arrays;

import unnamed.AccountStore;
import unnamed.AppLaunchTracker;
import unnamed.GroupedItemAdapter;
import unnamed.PaymentProtectionFeature;
import unnamed.ServiceLocator2;
import unnamed.TestComponents;
import unnamed.ThreatSummary;
import unnamed.ThreatType;

/**
 * Payment protection with the shipped configuration: its module is registered at the start, two
 * protected apps are set up, the safe-launcher icon is switched on and, with a premium licence, the
 * safe launcher lists them, and a protected app launched
 * outside it on a rooted device is locked behind the banking lock page with that reason.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppStartSetUp.SetUpApplication.class)
public class PaymentProtectionJobsTest {

    @Test
    public void protectedAppsGetTheSafeLauncherAndAnUnsafeLaunchIsLocked() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        install(app, "com.example.bank", "Bank");
        install(app, "com.example.pay", "Pay");
        // A root manager is installed: RootDetector reports the device rooted.
        install(app, "eu.chainfire.supersu", "SuperSU");
        TestComponents.awaitAppStart();

        PaymentProtectionFeature feature = ServiceLocator2.getManager(PaymentProtectionFeature.class);
        assertNotNull("the payment protection module is registered", feature);
        feature.setEnabled(true);
        AccountStore protectedApps = ServiceLocator2.getManager(AccountStore.class);
        protectedApps.removeItem("com.example.bank");
        protectedApps.removeItem("com.example.pay");
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(Arrays.asList("com.example.bank", "com.example.pay"), protectedApps.listItems());
        assertEquals("SafeLauncherController enables the safe-launcher icon",
                PackageManager.COMPONENT_ENABLED_STATE_ENABLED, app.getPackageManager()
                        .getComponentEnabledSetting(new ComponentName(app, AliasSafeLauncherActivity.class)));

        // The safe launcher lists the protected apps behind the licence check.
        AppStartSetUp.activateLicense();
        SafeLauncherActivity launcher = Robolectric.buildActivity(SafeLauncherActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse("the launcher stays open", launcher.isFinishing());
        GroupedItemAdapter listed = launcher.applicationList.adapter;
        assertEquals(2, listed.getItemCount());
        assertEquals("com.example.bank", listed.getItem(0).getTitle());
        assertEquals("com.example.pay", listed.getItem(1).getTitle());

        ServiceLocator2.getManager(AppLaunchTracker.class).launchIfNotActive("com.example.bank");
        Intent lock = shadowOf(app).getNextStartedActivity();
        while (lock != null && !BankingProtectionLockActivity.class.getName().equals(lock.getComponent().getClassName())) {
            lock = shadowOf(app).getNextStartedActivity();
        }
        assertNotNull("the lock page is started", lock);
        ThreatSummary reason = (ThreatSummary) lock.getSerializableExtra("KEY_SCAN_RESULT");
        assertEquals("com.example.bank", reason.getKey());
        assertTrue(reason.getThreats().contains(ThreatType.ROOT));

        BankingProtectionLockActivity page = Robolectric.buildActivity(BankingProtectionLockActivity.class, lock).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("the lock page shows the check", page.getSupportFragmentManager().getFragments().size() > 0);
    }

    private static void install(Application app, String packageName, String label) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        info.applicationInfo.nonLocalizedLabel = label;
        shadowOf(app.getPackageManager()).installPackage(info);
    }
}
