package com.quanorix.ems2.tele2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.quanorix.commoncore.core.ServiceProtectedApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import unnamed.AlarmScheduler;
import unnamed.ComponentProvider4;
import unnamed.DashboardPage;

/**
 * The start of an installation whose wizard was completed (AppStartSetUp's application), with the
 * host's part AppStart does for it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppStartSetUp.SetUpApplication.class)
public class AppStartSetUpTest {

    /**
     * The full mode starts and binds the core service: it connects with its own binder and goes
     * foreground with its permanent notification.
     */
    @Test
    public void theCoreServiceRunsWithItsPermanentNotification() {
        AppStart.idle();

        assertNotNull(((ServiceProtectedApplication) RuntimeEnvironment.getApplication()).coreService);
        assertEquals(1, AppStart.notifications().length);
    }

    /**
     * The start passes its checks (the engine's utility check among them), so its second step runs: the
     * detection-module update is planned.
     */
    @Test
    public void theStartPlansTheDetectionModuleUpdate() {
        AppStart.idle();

        boolean planned = false;
        for (AlarmScheduler.ScheduledItem item : new ComponentProvider4() { }.getPresenter(AlarmScheduler.class).scheduledActions) {
            planned |= "detection modules update".equals(item.name);
        }
        assertTrue(planned);
    }

    /**
     * Behind the licence check (an active licence handed to the app's licence setter), the launcher
     * shows the dashboard with its scan button.
     */
    @Test
    public void withAnActiveLicenceTheLauncherShowsTheDashboard() throws Exception {
        AppStartSetUp.activateLicense();
        FragmentActivity activity = (FragmentActivity) AppStart.launchFromLauncher();

        boolean dashboard = false;
        for (Fragment page : activity.getSupportFragmentManager().getFragments()) {
            dashboard |= page instanceof DashboardPage;
        }
        assertTrue(dashboard);
        assertTrue(activity.findViewById(R.id.scan_button).isShown());
    }
}
