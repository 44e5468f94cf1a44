package com.quanorix.ems2.tele2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.quanorix.ems.gui.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import unnamed.ActiveUser;
import unnamed.License;
import unnamed.LicenseManager;

/**
 * The main screen behind the licence check: the test hands an active licence to the app's own
 * licence setter, as an activation's end does, and starts MainActivity, which shows the dashboard.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp", application = AppStartSetUp.SetUpApplication.class)
public class DashboardShellTest {

    private static MainActivity startWithActiveLicence(Intent intent) {
        shadowOf(Looper.getMainLooper()).idle();
        ((LicenseManager) ActiveUser.getController()).applyLicense(new License.LicenseBuilder()
                .withStatus(License.LicenseStatus.ACTIVE).withLicenseType(License.LicenseType.FULL_PAID).build());
        return (MainActivity) AppStart.launch(intent.setClass(RuntimeEnvironment.getApplication(), MainActivity.class));
    }

    private static Fragment shownPage(MainActivity activity) {
        shadowOf(Looper.getMainLooper()).idle();
        return activity.getSupportFragmentManager().findFragmentById(R.id.page_container);
    }

    /** A finger down and up in the middle of the view, as a tap reaches it. */
    private static void tap(View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f;
        float y = at[1] + view.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        View root = view.getRootView();
        root.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        root.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    @Test
    public void aTapOnEachTileOpensItsPage() {
        MainActivity activity = startWithActiveLicence(new Intent());
        assertEquals("DashboardPage", shownPage(activity).getClass().getSimpleName());

        int[] tiles = {R.id.tile_antivirus, R.id.tile_antiphishing, R.id.tile_connected_home, R.id.tile_settings, R.id.tile_about};
        String[] pages = {"ScanContainerFragment", "AntiphishingEnableFragment", "ConnectedHomeFragment", "SettingsMenuPage", "AboutFragment"};
        for (int i = 0; i < tiles.length; i++) {
            tap(activity.findViewById(tiles[i]));
            assertEquals(pages[i], shownPage(activity).getClass().getSimpleName());
            activity.getActivationState().getPageState().returnToMainPage();
            assertEquals("DashboardPage", shownPage(activity).getClass().getSimpleName());
        }
    }
}
