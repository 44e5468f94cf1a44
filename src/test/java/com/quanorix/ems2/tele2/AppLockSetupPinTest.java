package com.quanorix.ems2.tele2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;

import unnamed.ActiveUser;
import unnamed.AppLockFragment;
import unnamed.AppLockSetupFlow;
import unnamed.License;
import unnamed.LicenseManager;
import unnamed.Navigator;
import unnamed.ResourceHelper;
import unnamed.XmlElement;

/**
 * The app lock setup as a user goes through it: Enable, a PIN typed twice, then the PIN asked
 * back by the access dialog, which refuses a wrong PIN and opens the app lock page with the
 * right one.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp", application = AppStartSetUp.SetUpApplication.class)
public class AppLockSetupPinTest {

    private FragmentActivity activity;

    private void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** Types the PIN on the shown keypad by its key labels and confirms it. */
    private void enterPin(int boardId, String pin) {
        View board = activity.findViewById(boardId);
        for (char c : pin.toCharArray()) {
            press(board, String.valueOf(c));
        }
        press(board, "ok");
        idle(600);
    }

    private static void press(View board, String label) {
        View key = board.findViewWithTag(label.equals("ok") ? 11 : label.equals("0") ? 10 : label.charAt(0) - '1');
        if (key == null) {
            key = findLabel(board, label);
        }
        key.performClick();
    }

    private static View findLabel(View view, String label) {
        if (view instanceof TextView && ((TextView) view).getText().toString().equals(label)) {
            View clickable = view;
            while (!clickable.isClickable()) {
                clickable = (View) clickable.getParent();
            }
            return clickable;
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = findLabel(group.getChildAt(i), label);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private Fragment shownPage() {
        return activity.getSupportFragmentManager().findFragmentById(R.id.page_container);
    }

    @Test
    public void theRightPinClosesTheAccessDialogOnTheAppLockPage() {
        // An active licence, as an activation's end hands it to the licence manager.
        LicenseManager licenses = (LicenseManager) ActiveUser.getLicenseInfo();
        licenses.applyLicense(new License.LicenseBuilder().withKey(XmlElement.EMPTY_NODE)
                .withValidDate(System.currentTimeMillis() + 365L * 86400000L)
                .withStatus(License.LicenseStatus.ACTIVE).build());
        activity = (FragmentActivity) AppStart.launchFromLauncher();
        ((Navigator) activity.findViewById(R.id.page_container).getTag(R.id.tag_page_container))
                .openPage(new AppLockSetupFlow());
        idle(0);
        activity.findViewById(R.id.button_right).performClick();
        idle(600);
        enterPin(R.id.authorization_create_pin_page_pin_board, "1234");
        enterPin(R.id.authorization_create_pin_page_pin_board, "1234");

        enterPin(R.id.authorization_request_pin_page_pin_board, "1111");
        TextView message = activity.findViewById(R.id.authorization_request_pin_page_message);
        assertEquals(ResourceHelper.getString(R.string.app_lock_incorrect_pin), message.getText().toString());
        idle(2100);
        enterPin(R.id.authorization_request_pin_page_pin_board, "1234");
        assertTrue(String.valueOf(shownPage()), shownPage() instanceof AppLockFragment);
        assertEquals(null, activity.findViewById(R.id.authorization_request_pin_page_pin_board));
    }
}
