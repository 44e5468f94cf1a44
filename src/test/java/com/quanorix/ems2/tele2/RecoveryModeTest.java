package com.quanorix.ems2.tele2;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;

import com.quanorix.commoncore.core.ServiceProtectedApplication;
import com.quanorix.ems.recovery.gui.activity.RecoveryActivity;

import unnamed.AuthPinDialogFragment;
import unnamed.PinViewModel;

import androidx.fragment.app.FragmentActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * RecoveryActivity runs in the process the manifest gives it, where the app starts its recovery
 * mode (EmsRecoveryModeInitializer) instead of the main one.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(application = RecoveryModeTest.RecoveryProcessApplication.class)
public class RecoveryModeTest {

    /**
     * The app in RecoveryActivity's process, as -Dstart=RecoveryActivity starts it.
     */
    public static class RecoveryProcessApplication extends AppStart.HostApplication {
        @Override
        protected String startName() {
            return "RecoveryActivity";
        }
    }

    /** The buttons' debounce counts wall-clock time and outlasts a test: a click of the last test passes first. */
    @Before
    public void waitOutTheDebounce() throws InterruptedException {
        Thread.sleep(600);
    }

    /**
     * The recovery screen opens on the recovery graph, and its "Clear data" has the system clear the
     * app's data (no PIN is set, so none is asked).
     */
    @Test
    public void theRecoveryScreenOpensInItsProcessAndClearsTheData() {
        ServiceProtectedApplication app = (ServiceProtectedApplication) RuntimeEnvironment.getApplication();
        Activity activity = AppStart.launch(new Intent(app, RecoveryActivity.class));

        activity.findViewById(R.id.recovery_main_clear_data).performClick();
        AppStart.idle();

        assertFalse(app.isMainProcess);
        assertTrue(shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).isApplicationUserDataCleared());
    }

    /**
     * With a PIN set, "Clear data" asks for it over the recovery page: Back drops the request and
     * the page is shown again; the right PIN clears the data and leaves the page shown.
     */
    @Test
    public void thePinPromptClosesBackToTheRecoveryPage() throws InterruptedException {
        ServiceProtectedApplication app = (ServiceProtectedApplication) RuntimeEnvironment.getApplication();
        FragmentActivity activity = (FragmentActivity) AppStart.launch(new Intent(app, RecoveryActivity.class));
        new PinViewModel().setEntryName(1, "1234");
        ActivityManager am = (ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE);

        activity.findViewById(R.id.recovery_main_clear_data).performClick();
        AppStart.idle();
        assertNotNull(activity.findViewById(R.id.authorization_request_pin_page_pin_board));
        activity.onBackPressed();
        AppStart.idle();
        assertNull(activity.findViewById(R.id.authorization_request_pin_page_pin_board));
        assertTrue(activity.findViewById(R.id.recovery_main_clear_data).isShown());
        assertFalse(shadowOf(am).isApplicationUserDataCleared());

        Thread.sleep(600);
        activity.findViewById(R.id.recovery_main_clear_data).performClick();
        AppStart.idle();
        ((AuthPinDialogFragment) activity.getSupportFragmentManager().findFragmentById(R.id.recovery_content)).submitPin("1234");
        AppStart.idle();
        assertTrue(shadowOf(am).isApplicationUserDataCleared());
        assertTrue(activity.findViewById(R.id.recovery_main_clear_data).isShown());
    }
}
