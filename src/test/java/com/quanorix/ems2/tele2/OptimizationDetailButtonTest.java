package com.quanorix.ems2.tele2;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.admin.DevicePolicyManager;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.quanorix.ems.gui.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import unnamed.AntitheftOptimizationPage;
import unnamed.PageNavigator;

/**
 * The anti-theft optimization page's screen lock item opens its detail page, whose button opens the
 * system screen that sets a new password (SecurityStatusItem.setListener).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp", application = AppStartSetUp.SetUpApplication.class)
public class OptimizationDetailButtonTest {

    @Test
    public void theScreenLockDetailButtonOpensTheNewPasswordScreen() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppStartSetUp.activateLicense();
        MainActivity activity = (MainActivity) AppStart.launchFromLauncher();
        shadowOf(app).clearNextStartedActivities();
        PageNavigator.openPageKeepStack(AntitheftOptimizationPage.class);
        activity.handleIntent(shadowOf(app).getNextStartedActivity());
        AppStart.idle();
        RecyclerView list = activity.findViewById(R.id.antitheft_optimization_list);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, 4000);
        // The registry's third item is the screen lock check.
        list.findViewHolderForAdapterPosition(2).itemView.performClick();
        AppStart.idle();
        shadowOf(app).clearNextStartedActivities();

        activity.findViewById(R.id.button_right).performClick();

        assertEquals(DevicePolicyManager.ACTION_SET_NEW_PASSWORD, shadowOf(app).getNextStartedActivity().getAction());
    }
}
