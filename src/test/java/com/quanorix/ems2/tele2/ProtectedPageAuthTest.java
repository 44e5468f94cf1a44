package com.quanorix.ems2.tele2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import unnamed.AccessRightDialogFragment;
import unnamed.AntitheftPortalLogIn;
import unnamed.CustomerCareApi;
import unnamed.DisconnectPage;
import unnamed.MainEventHandler;
import unnamed.Navigator;
import unnamed.ResourceHelper;

/**
 * A page of the USER level (the web portal sign-out) opened while a PIN is set: the PIN is asked
 * first; a wrong PIN keeps the page closed, the right one opens it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp", application = AppStartSetUp.SetUpApplication.class)
public class ProtectedPageAuthTest {

    @Test
    public void theSignOutPageOpensOnlyAfterTheRightPin() throws Exception {
        AntitheftTileTest.meetSetUpConditions(RuntimeEnvironment.getApplication());
        AppStartSetUp.activateLicense();
        new MainEventHandler().getRouter(CustomerCareApi.class).setStringValue(1, "1234");
        AntitheftPortalLogIn.portalLogIn();
        FragmentActivity activity = (FragmentActivity) AppStart.launchFromLauncher();
        ((Navigator) activity.findViewById(R.id.page_container).getTag(R.id.tag_page_container)).openPage(new DisconnectPage());
        AppStart.idle();
        assertTrue(DashboardShellTest.shownPage(activity) instanceof AccessRightDialogFragment);

        AppLockOnLaunchTest.enterPin(activity.findViewById(R.id.authorization_request_pin_page_pin_board), "4321");
        assertEquals(ResourceHelper.getString(R.string.app_lock_incorrect_pin),
                ((TextView) activity.findViewById(R.id.authorization_request_pin_page_message)).getText().toString());
        assertTrue(DashboardShellTest.shownPage(activity) instanceof AccessRightDialogFragment);

        AppLockOnLaunchTest.enterPin(activity.findViewById(R.id.authorization_request_pin_page_pin_board), "1234");
        assertTrue(String.valueOf(DashboardShellTest.shownPage(activity)), DashboardShellTest.shownPage(activity) instanceof DisconnectPage);
    }
}
