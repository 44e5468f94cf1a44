package com.quanorix.ems2.tele2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.quanorix.ems.gui.aura.custom_views.AuraEditText;
import com.quanorix.ems.guipages.view.SwitchMenuItemView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import unnamed.AntitheftOptimizationPage;
import unnamed.CallFilterEditFragment;
import unnamed.ConnectedHomeDeviceDetailFragment;
import unnamed.ConnectedHomeSettingsFragment;
import unnamed.EditNetworkDeviceDialog;
import unnamed.FileOperationError;
import unnamed.FileProblemDialog;
import unnamed.Navigator;
import unnamed.OemEaIntroPage;
import unnamed.OptimizationDetailFragment;
import unnamed.PartnerModuleRegistration;
import unnamed.PromoCodeViewModel;
import unnamed.SourcedValue;

/**
 * Pages the app opens: the permission pages' texts, the promo state answer without a
 * seat id, the call filter's rule editor, the optimization detail, the network device editor and the
 * file problem notice (closed by their buttons) and the partner's early-access step.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppStartSetUp.SetUpApplication.class)
public class PagesJobsTest {

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static Fragment open(Activity activity, Fragment page) {
        Navigator pages = (Navigator) activity.findViewById(R.id.page_container).getTag(R.id.tag_page_container);
        pages.openPage(page);
        idle();
        return page;
    }

    @Test
    public void permissionPagesTellWhatIsAsked() {
        int[] layouts = {R.layout.app_lock_grant_overlay_permission_page, R.layout.app_lock_grant_usage_stats_permission_page,
                R.layout.antitheft_grant_usage_stats_permission_page, R.layout.antitheft_grant_access_notification_dnd_page,
                R.layout.call_filter_grant_notification_access_page, R.layout.call_filter_grant_call_screening_role_page};
        Activity activity = AppStart.launchFromLauncher();
        for (int layout : layouts) {
            ViewGroup root = (ViewGroup) LayoutInflater.from(activity).inflate(layout, null);
            assertTrue(((TextView) root.getChildAt(0)).getText().length() > 0);
        }
    }

    @Test
    public void promoRefreshWithoutSeatIdAnswersWithTheCurrentState() {
        idle();
        PromoCodeViewModel viewModel = new PromoCodeViewModel();
        viewModel.setPromoFlag(false);
        idle();
        assertNotNull(viewModel.getConfigLiveData().getValue());
    }

    @Test
    public void ruleEditorAndOptimizationDetailOpen() {
        Activity activity = AppStart.launchFromLauncher();
        assertTrue(open(activity, CallFilterEditFragment.newInstanceByNameAndNumber("Caller", "+421900123456", false)).isVisible());

        open(activity, new AntitheftOptimizationPage());
        androidx.recyclerview.widget.RecyclerView list = activity.findViewById(R.id.antitheft_optimization_list);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, 4000);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        idle();
        boolean detailShown = false;
        for (Fragment f : ((FragmentActivity) activity).getSupportFragmentManager().getFragments()) {
            detailShown |= f instanceof OptimizationDetailFragment && f.isVisible();
        }
        assertTrue(detailShown);
    }

    @Test
    public void networkDeviceEditorAndFileProblemCloseOnTheirButtons() {
        Activity activity = AppStart.launchFromLauncher();
        open(activity, ConnectedHomeDeviceDetailFragment.newInstance(7, "AA:AA:AA:AA:AA:09"));
        for (int button : new int[] {R.id.button_right, R.id.button_left}) {
            activity.findViewById(R.id.action_bar_icon_button_edit).performClick();
            idle();
            Fragment editor = null;
            for (Fragment f : ((FragmentActivity) activity).getSupportFragmentManager().getFragments()) {
                editor = f instanceof EditNetworkDeviceDialog ? f : editor;
            }
            ((AuraEditText) editor.requireView().findViewById(R.id.edit_network_device_name)).setText("TV " + button);
            editor.requireView().findViewById(button).performClick();
            idle();
            assertFalse(editor.isAdded());
        }
        assertEquals("TV " + R.id.button_right,
                ((TextView) activity.findViewById(R.id.connected_home_detail_device_name)).getText().toString());

        Fragment problem = new FileProblemDialog();
        problem.setArguments(FileProblemDialog.createArguments(new SourcedValue(FileOperationError.REMOVAL_FAILED_NOT_ENOUGH_PERMISSIONS, "a.com")));
        open(activity, problem).requireView().findViewById(R.id.button_right).performClick();
        idle();
        assertFalse(problem.isAdded());
    }

    @Test
    public void connectedHomePagesShowTheirStateAgainAfterBack() {
        Activity activity = AppStart.launchFromLauncher();
        open(activity, new ConnectedHomeSettingsFragment());
        open(activity, ConnectedHomeDeviceDetailFragment.newInstance(7, "AA:AA:AA:AA:AA:09"));
        open(activity, new ConnectedHomeSettingsFragment());
        activity.onBackPressed();
        idle();
        assertEquals("AA:AA:AA:AA:AA:09",
                ((TextView) activity.findViewById(R.id.connected_home_detail_device_name)).getText().toString());
        activity.onBackPressed();
        idle();
        assertTrue(((SwitchMenuItemView) activity.findViewById(R.id.menu_item_network_auto_scan)).getDescription().getText().length() > 0);
    }

    @Test
    public void partnerBuildAnswersWhetherEarlyAccessIsOn() {
        idle();
        new PartnerModuleRegistration().isReady();
        assertFalse(new OemEaIntroPage().shouldShow());
    }
}
