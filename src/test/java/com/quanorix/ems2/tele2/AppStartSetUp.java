package com.quanorix.ems2.tele2;

import android.preference.PreferenceManager;

import com.quanorix.commoncore.core.ServiceProtectedApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import unnamed.ActiveUser;
import unnamed.AppSettings2;
import unnamed.License;
import unnamed.LicenseManager;
import unnamed.LicenseType2;
import unnamed.SettingsAccess2;
import unnamed.SharedPrefsStorage;
import unnamed.TestComponents;

/**
 * AppStart on an installation whose startup wizard was completed earlier (README, "Start the app"):
 * {@code mvn -B test -Dtest=AppStartSetUp [-Dstart=<activity or page>]}. The app starts in its full
 * mode (AppInitializer.setProtectionMode), so the pages that the main mode's modules serve
 * (settings, anti-theft...) can be opened. This try begins behind the licence check: before the
 * launcher runs, its own call hands the app's licence setter an active licence, as an activation's
 * end would ({@link #activateLicense}), so MainActivity shows the dashboard. The product itself never
 * passes the check here (the stand-ins refuse every licence). No account is set.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp", application = AppStartSetUp.SetUpApplication.class)
public class AppStartSetUp extends AppStart {

    /**
     * The licence manager runs in the main process only; an activity of another process (the
     * recovery mode) starts without it.
     */
    @Test
    @Override
    public void start() throws Exception {
        if (((ServiceProtectedApplication) RuntimeEnvironment.getApplication()).isMainProcess) {
            activateLicense();
        }
        super.start();
    }

    /**
     * Waits for the app's start, stores the device's seat id as an activation's association does
     * (ActivationStateHandler.handleActivation), then hands the licence manager an active premium
     * licence valid for a year as an activation's end does (LicenseManager.notifyChange, which
     * tells the app of the change).
     */
    public static void activateLicense() throws InterruptedException {
        TestComponents.awaitAppStart();
        SettingsAccess2.putValue(AppSettings2.ecpSeatId, "7");
        LicenseManager manager = (LicenseManager) ActiveUser.getController();
        manager.notifyChange(new License.LicenseBuilder()
                .withName("Test user")
                .withEmail("user@example.com")
                .withProductCode("PREMIUM")
                .withLicenseType(License.LicenseType.FULL_PAID)
                .withPricingId(manager.getSettings().getExpiryFor(LicenseType2.PREMIUM))
                .withValidDate(System.currentTimeMillis() + 365L * 24 * 60 * 60 * 1000)
                .withStatus(License.LicenseStatus.ACTIVE)
                .build());
    }

    /** Hands the licence manager a paid premium licence that ran out a day ago, as the licence server's expiry does. */
    public static void expireLicense() {
        LicenseManager manager = (LicenseManager) ActiveUser.getController();
        manager.notifyChange(new License.LicenseBuilder().withEmail("user@example.com").withProductCode("PREMIUM")
                .withLicenseType(License.LicenseType.FULL_PAID)
                .withPricingId(manager.getSettings().getExpiryFor(LicenseType2.PREMIUM))
                .withValidDate(System.currentTimeMillis() - 24L * 60 * 60 * 1000)
                .withStatus(License.LicenseStatus.EXPIRED).build());
    }

    /**
     * The app with the host's part (AppStart.HostApplication), with the "startup wizard completed"
     * flag stored as the wizard's end stores it (LicenseUpdateCommands), before the app's start reads
     * it.
     */
    public static class SetUpApplication extends HostApplication {
        @Override
        public void onCreate() {
            new SharedPrefsStorage(PreferenceManager.getDefaultSharedPreferences(this))
                    .putBoolean(AppSettings2.startupWizardCompleted.getKey(), true);
            super.onCreate();
        }
    }
}
