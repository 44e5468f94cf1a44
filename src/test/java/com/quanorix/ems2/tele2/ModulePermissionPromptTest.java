package com.quanorix.ems2.tele2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Instrumentation;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.test.platform.app.InstrumentationRegistry;

import com.quanorix.ems.gui.MainActivity;
import com.quanorix.framework.commands.Handler;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import unnamed.ActiveUser;
import unnamed.ActivityResult;
import unnamed.ConfigTypes;
import unnamed.EventBus3;
import unnamed.EventSubscriber;
import unnamed.Feature;
import unnamed.FeaturePermissions;
import unnamed.FragmentPair;
import unnamed.License;
import unnamed.LicenseManager;
import unnamed.PreferenceKeys2;
import unnamed.ThreatScanSettings;
import unnamed.ViewOptions;

/**
 * A module's permission prompt (issue 56): a module that lacks its permissions shows a card on the
 * dashboard whose Allow opens the page listing them, and the user's grant answers the module's
 * group. The prompt in its own window (ClientOperationFragment) lists the permissions and hands
 * the user's answer to the permission presenter.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp", application = AppStartSetUp.SetUpApplication.class)
public class ModulePermissionPromptTest {

    /** What the asker of a prompt in its own window gets from the presenter. */
    public static class Answers implements EventSubscriber {
        int count;

        @Handler(declaredIn = ThreatScanSettings.class, key = "${963}")
        public void onAnswer(ViewOptions answer) {
            count++;
        }
    }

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
    public void aModuleCardOpensItsPermissionsAndTheGrantAnswersIt() {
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
        // The module's card is gone from the dashboard.
        activity = startWithActiveLicence();
        assertNull(findText(activity.getWindow().getDecorView(), activity.getString(R.string.antivirus_permission_notification)));
    }

    @Test
    public void aPromptInItsOwnWindowListsThePermissionsAndAnswers() {
        MainActivity activity = startWithActiveLicence();
        Fragment asker = activity.getSupportFragmentManager().findFragmentById(R.id.page_container);
        EventBus3.createTaskWithParams(ConfigTypes.fragmentPageSetting,
                new FragmentPair(asker, FeaturePermissions.getInstance().forFeature(Feature.CONNECTED_HOME_SCHEDULED_SCAN)));
        idle();
        Activity window = AppStart.launch(shadowOf(activity).getNextStartedActivityForResult().intent);
        assertEquals(2, ((LinearLayout) window.findViewById(R.id.item_list)).getChildCount());

        // The window asks the system at once; once granted, it closes with the operation's intent.
        answerRequest(window, 0);
        Instrumentation instrumentation = InstrumentationRegistry.getInstrumentation();
        instrumentation.callActivityOnPause(window);
        instrumentation.callActivityOnResume(window);
        idle();
        assertTrue(window.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(window).getResultCode());

        // The asker's page hands the result on (ModuleFragment.onActivityResult); the presenter answers.
        Answers answers = new Answers();
        EventBus3.registerListener(answers);
        EventBus3.postWithParams(PreferenceKeys2.ACTIVITY_RESULT_SETTING,
                new ActivityResult(100, shadowOf(window).getResultCode(), shadowOf(window).getResultIntent()));
        idle();
        assertEquals(1, answers.count);
    }
}
