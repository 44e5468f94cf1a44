package com.quanorix.ems2.tele2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.quanorix.ems.gui.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import unnamed.AntiphishingEnableFragment;
import unnamed.AntiphishingPage;
import unnamed.Navigator;
import unnamed.TestComponents;

/**
 * Anti-phishing turned on with two browsers, neither protected while its accessibility service is
 * off; a browser's page opened from the list, then Back: on the page built again, the protected
 * browsers' heading stays hidden over its empty list and the unprotected one shows over its list.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp", application = AntiphishingJobsTest.InstalledApplication.class)
public class AntiphishingHeadingsAfterBackTest {

    @Test
    public void theHeadingsFollowTheirListsAfterBack() throws Exception {
        TestComponents.installBrowser("com.android.chrome", "Chrome");
        TestComponents.installBrowser("org.example.browser", "Other");
        AppStartSetUp.activateLicense();
        FragmentActivity activity = (FragmentActivity) AppStart.launch(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        ((Navigator) activity.findViewById(R.id.page_container).getTag(R.id.tag_page_container))
                .openPage(new AntiphishingEnableFragment());
        ((AntiphishingEnableFragment) DashboardShellTest.shownPage(activity)).onRightButtonClick();
        AntiphishingPage page = (AntiphishingPage) DashboardShellTest.shownPage(activity);
        for (int i = 0; i < 100 && page.unsupportedAdapter.getItems().isEmpty(); i++) {
            Thread.sleep(100);
            AppStart.idle();
        }
        RecyclerView unsupported = activity.findViewById(R.id.unsupported_browsers);
        unsupported.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertFalse(DashboardShellTest.shownPage(activity) instanceof AntiphishingPage);

        activity.onBackPressed();
        assertTrue(DashboardShellTest.shownPage(activity) instanceof AntiphishingPage);
        assertEquals(View.GONE, activity.findViewById(R.id.supported_browsers_title).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.unsupported_browsers_title).getVisibility());
    }
}
