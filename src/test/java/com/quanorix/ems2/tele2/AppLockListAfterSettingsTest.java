package com.quanorix.ems2.tele2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.quanorix.ems.guipages.actionbars.EmsActionBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import unnamed.AppLockFragment;
import unnamed.AppLockSettingsFragment;
import unnamed.Navigator;
import unnamed.ScanRepository;
import unnamed.ServiceLocator2;

/**
 * App lock set up; its page's menu, Settings, then Back: the page comes back with the installed apps
 * listed.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp", application = AppLockOnLaunchTest.WithApps.class)
public class AppLockListAfterSettingsTest {

    @Test
    public void theAppsAreListedAgainAfterSettingsAndBack() throws Exception {
        AppStartSetUp.activateLicense();
        FragmentActivity activity = (FragmentActivity) AppStart.launchFromLauncher();
        // Enabled as the set-up's end enables it (AppLockSetupSteps).
        ServiceLocator2.getManager(ScanRepository.class).setEnabled(true);
        Navigator navigator = (Navigator) activity.findViewById(R.id.page_container).getTag(R.id.tag_page_container);
        navigator.openPage(new AppLockFragment());
        AppLockFragment page = (AppLockFragment) DashboardShellTest.shownPage(activity);
        RecyclerView list = activity.findViewById(R.id.app_lock_main_list);
        for (int i = 0; i < 30 && list.getAdapter().getItemCount() == 0; i++) {
            Thread.sleep(100);
            AppStart.idle();
        }
        // Two apps under the "other" header.
        assertEquals(3, list.getAdapter().getItemCount());

        EmsActionBar bar = (EmsActionBar) page.getContainer();
        bar.getMoreButton().performClick();
        bar.popupMenu.getMenu().performIdentifierAction(R.id.feature_settings, 0);
        assertTrue(DashboardShellTest.shownPage(activity) instanceof AppLockSettingsFragment);

        activity.onBackPressed();
        assertTrue(DashboardShellTest.shownPage(activity) instanceof AppLockFragment);
        assertEquals(3, ((RecyclerView) activity.findViewById(R.id.app_lock_main_list)).getAdapter().getItemCount());
    }
}
