package com.quanorix.ems2.tele2;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import androidx.fragment.app.Fragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import unnamed.AppSettings2;
import unnamed.DebugLogFile;
import unnamed.EventBus3;
import unnamed.EventTypes;
import unnamed.LicenseInfoPage;
import unnamed.Navigator;
import unnamed.PremiumUpgradeScreen;
import unnamed.SecurityReportFragment;
import unnamed.SettingsAccess2;
import unnamed.TestComponents;
import unnamed.UpgradeToPremiumFragment;

/**
 * Jobs whose handlers are joined when they register: the licence and upgrade pages and the security
 * report open (their premium-activated and purchase-finished handlers find their events), the referral
 * reminder's info notification finds its event, and the start's own error log holds no registration the
 * start joins wrongly.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppStartSetUp.SetUpApplication.class)
public class HandlerRegistrationJobsTest {

    @Test
    public void theLicenceUpgradeAndReportPagesOpen() {
        Activity activity = AppStart.launchFromLauncher();
        Navigator pages = (Navigator) activity.findViewById(R.id.page_container).getTag(R.id.tag_page_container);
        for (Fragment page : new Fragment[]{new LicenseInfoPage(), new UpgradeToPremiumFragment(),
                new PremiumUpgradeScreen(), SecurityReportFragment.newInstance(false)}) {
            pages.openPage(page);
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue(page.getClass().getSimpleName(), page.isResumed());
            assertNotNull(page.getView());
        }
    }

    /** A new installation registers the referral reminder: its event shows the info notification. */
    @Test
    @Config(application = AppStart.HostApplication.class)
    public void theReferralRemindersEventShowsItsInfoNotification() throws Exception {
        AppStart.launchFromLauncher();
        TestComponents.awaitAppStart();

        EventBus3.execute(EventTypes.referralNotificationEvent);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(SettingsAccess2.getValue(AppSettings2.promoNotificationShown));
    }

    /**
     * The permission router is built (the SMS Tool's TrialState is registered before the app module
     * builds its listeners), the licence snapshot reporter is registered once, and the start's app
     * scan hands the engine the app's archive.
     */
    @Test
    @Config(application = OwnLogApplication.class)
    public void theStartsErrorLogHoldsNoWrongJoin() throws Exception {
        try {
            AppStart.launchFromLauncher();
            AppStart.idle();

            File log = new File(RuntimeEnvironment.getApplication().getFilesDir(), "debug_monitors/java_crashes.txt");
            // A start that logs no error at all writes no log file.
            String entries = log.exists() ? new String(Files.readAllBytes(log.toPath()), StandardCharsets.UTF_8) : "";
            assertFalse(entries.contains("unnamed.FeatureRouter"));
            assertFalse(entries.contains("unnamed.LicenseSnapshotReporter"));
            assertFalse(entries.contains("NativeCommandHandler"));
        } finally {
            DebugLogFile.setDisableAsync(false);
        }
    }

    /**
     * The start writes its error log in its own files folder and at once, as a new process does (the
     * log keeps its folder statically, and tests share one sandbox).
     */
    public static class OwnLogApplication extends AppStartSetUp.SetUpApplication {
        @Override
        public void onCreate() {
            DebugLogFile.setDebugDirectory(null);
            DebugLogFile.setDisableAsync(true);
            super.onCreate();
        }
    }
}
