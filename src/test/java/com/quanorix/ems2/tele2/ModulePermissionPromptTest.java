package com.quanorix.ems2.tele2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.test.platform.app.InstrumentationRegistry;

import com.quanorix.ems.gui.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import java.lang.reflect.Method;

import unnamed.ActiveUser;
import unnamed.License;
import unnamed.LicenseManager;

/**
 * A module's permission prompt: a module that lacks its permissions shows a card on the
 * dashboard whose Allow opens the page listing them, and the user's grant answers the module's
 * group, and the page closes.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp", application = AppStartSetUp.SetUpApplication.class)
public class ModulePermissionPromptTest {

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static MainActivity startWithActiveLicence() {
        idle();
        ((LicenseManager) ActiveUser.getController()).applyLicense(new License.LicenseBuilder()
                .withStatus(License.LicenseStatus.ACTIVE).withLicenseType(License.LicenseType.FULL_PAID).build());
        return (MainActivity) AppStart.launch(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
    }

    private static TextView findText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The user answers the system's request that the activity made last. */
    private static void answerRequest(Activity activity, int result) {
        ShadowActivity.PermissionsRequest asked = shadowOf(activity).getLastRequestedPermission();
        int[] results = new int[asked.requestedPermissions.length];
        java.util.Arrays.fill(results, result);
        shadowOf(activity.getApplication()).grantPermissions(asked.requestedPermissions);
        activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, results);
        idle();
    }

    @Test
    public void aModuleCardOpensItsPermissionsAndTheGrantAnswersIt() throws Exception {
        MainActivity activity = startWithActiveLicence();
        TextView card = findText(activity.getWindow().getDecorView(),
                activity.getString(R.string.antivirus_permission_notification));
        ViewGroup buttons = ((View) card.getParent()).findViewById(R.id.button_container);
        buttons.getChildAt(0).performClick();
        idle();

        activity = (MainActivity) AppStart.launch(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        Fragment page = activity.getSupportFragmentManager().findFragmentById(R.id.page_container);
        assertEquals("FeatureDetailFragment", page.getClass().getSimpleName());
        assertTrue(findText(page.requireView(), activity.getString(R.string.permission_read_files)) != null);

        findText(page.requireView(), activity.getString(R.string.common_continue)).performClick();
        idle();
        answerRequest(activity, 0);
        // Back from the system's dialog, the page finds nothing missing and closes.
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(activity);
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(activity);
        // A FragmentActivity resumes its pages in onPostResume.
        Method postResume = Activity.class.getDeclaredMethod("onPostResume");
        postResume.setAccessible(true);
        postResume.invoke(activity);
        idle();
        assertFalse(page.isAdded());
        // The module's card is gone from the dashboard.
        activity = startWithActiveLicence();
        assertNull(findText(activity.getWindow().getDecorView(), activity.getString(R.string.antivirus_permission_notification)));
    }
}
