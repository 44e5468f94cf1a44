package com.quanorix.ems2.tele2;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Customer care, "Submit a file for analysis", "Select file": the installed apps are listed by their
 * labels ("bank", "chat"), not by their package names.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp", application = AppLockOnLaunchTest.WithApps.class)
public class SampleAppListLabelsTest {

    @Test
    public void theAppsToPickAreTitledByTheirLabels() throws Exception {
        AppStartSetUp.activateLicense();
        Activity activity = AppStart.startByName("CustomerCareFragment");
        activity.findViewById(R.id.customer_care_submit_file).performClick();
        AppStart.idle();
        activity.findViewById(R.id.select_file).performClick();
        AppStart.idle();
        RecyclerView list = ShadowDialog.getLatestDialog().findViewById(R.id.app_main_list);
        for (int i = 0; i < 30 && list.getChildCount() == 0; i++) {
            Thread.sleep(100);
            AppStart.idle();
        }
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            titles.add(((TextView) list.getChildAt(i).findViewById(R.id.title)).getText().toString());
        }
        assertTrue(titles.toString(), titles.containsAll(Arrays.asList("bank", "chat")));
    }
}
