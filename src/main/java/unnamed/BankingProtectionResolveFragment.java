/*
 * Shows the banking protection page after a scan has found threats, with a Resolve and a Leave
 * button. onCreate copies the launch arguments into three public fields, and onViewCreated, which
 * runs after it, uses them to pick the status background and the title and description texts. The
 * Resolve button closes the page with result 152 and the Leave button closes it with 0, both
 * through dismissWithResult. The action bar, bottom bar, container and presenter calls each
 * forward this fragment to a static helper.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.quanorix.ems.guipages.actionbars.EmsActionBar;
import com.quanorix.ems.guipages.bottombars.EmsButtonsBottomBar;
import com.quanorix.ems2.tele2.R;

public class BankingProtectionResolveFragment extends PageCommonFragment implements PageHost, ActionBarProvider, BottomBarHost {

    /**
     * Filled from THREATS_COUNT. Only a value of exactly 1 selects the singular texts, so 0 and
     * any count above 1 both get the plural texts.
     */
    public int threatsCount = 0;
    /**
     * When true, the status view gets the risk gradient. When false, including when the argument
     * is missing, it gets the warning gradient.
     */
    public boolean severityCritical = false;
    /**
     * Chooses the detection wording over the threat wording, in both the singular and the plural
     * texts.
     */
    public boolean containsDetection = false;

    @Override
    public int getLayoutRes() {
        return R.layout.bp_page_resolve_antivirus;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle bundle) {
        super.onViewCreated(view, bundle);

        // getContainer returns the page's root view group. The cast throws ClassCastException
        // unless that root is an EmsActionBar.
        final EmsActionBar actionBar = (EmsActionBar) getContainer();
        actionBar.setTitle(R.string.banking_protection_label);

        // The same holds for the bottom bar, which must be an EmsButtonsBottomBar for the cast to
        // succeed.
        final EmsButtonsBottomBar bottomBar = (EmsButtonsBottomBar) getBottomBarView();
        bottomBar.setRightButtonText(R.string.banking_protection_scan_option_resolve);
        bottomBar.setRightClickListener(this::onResolveClicked);
        bottomBar.setLeftButtonText(ResourceHelper.getString(R.string.banking_protection_scan_option_leave));
        bottomBar.setLeftClickListener(this::onLeaveClicked);

        Drawable bg;
        // This needs onCreate to have run first; otherwise the field is still at its false default
        // and the warning gradient is used.
        if (severityCritical) {
            bg = ResourceHelper.getDrawable(R.drawable.banking_protection_risk_background_gradient);
        } else {
            bg = ResourceHelper.getDrawable(R.drawable.banking_protection_warning_background_gradient);
        }
        view.findViewById(R.id.status).setBackground(bg);

        TextView titleTextView = view.findViewById(R.id.title);
        TextView descTextView = view.findViewById(R.id.description);
        // Example: THREATS_COUNT 3 with no detection flag gives the title_threats and
        // description_threats pair; a count of 1 with the detection flag gives title_detection.
        if (threatsCount == 1) {
            if (containsDetection) {
                titleTextView.setText(R.string.banking_protection_resolve_threats_title_detection);
                descTextView.setText(R.string.banking_protection_resolve_threats_description_detection);
            } else {
                titleTextView.setText(R.string.banking_protection_resolve_threats_title_threat);
                descTextView.setText(R.string.banking_protection_resolve_threats_description_threat);
            }
        } else {
            if (containsDetection) {
                titleTextView.setText(R.string.banking_protection_resolve_threats_title_detections);
                descTextView.setText(R.string.banking_protection_resolve_threats_description_detections);
            } else {
                titleTextView.setText(R.string.banking_protection_resolve_threats_title_threats);
                descTextView.setText(R.string.banking_protection_resolve_threats_description_threats);
            }
        }

        // requireArguments throws IllegalStateException when the fragment was created without
        // arguments, so every launch must supply a Bundle.
        Bundle launchParams = requireArguments();
        // When the launch is a wizard unsafe-launch, the back button is hidden and the logo group
        // is shown instead. A missing key reads as false, which keeps the back button.
        if (launchParams.getBoolean("WIZARD_MODE_UNSAFE_LAUNCH")) {
            actionBar.getBackButton().setVisibility(View.GONE);
            actionBar.showLogoGroup();
        }

        LocaleUtils.refreshView(view);
    }

    @Override
    public void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);

        // An absent THREATS_COUNT reads as 0, which falls into the plural branch in onViewCreated.
        Bundle pageParams = requireArguments();
        threatsCount = pageParams.getInt("THREATS_COUNT");
        severityCritical = pageParams.getBoolean("THREATS_SEVERITY_CRITICAL", false);
        containsDetection = pageParams.getBoolean("THREATS_CONTAINS_DETECTION", false);
    }

    private void onResolveClicked(View view) {
        // 152 is the only nonzero result this page sends; Leave sends 0.
        dismissWithResult(152);
    }

    private void onLeaveClicked(View view) {
        dismissWithResult(0);
    }

    // Interface methods delegate to static helpers
    @Override
    public EmsActionBar createActionBar(Context context) {
        return ActionBarFactory.createActionBar(this, context);
    }

    @Override
    public ViewGroup createView(Context context) {
        return ActionBarFactory.createContainer(this, context);
    }

    @Override
    public ViewGroup getContainer() {
        return PageRootHelper.getRootViewGroup(this);
    }

    @Override
    public ViewGroup getBottomBarView() {
        return BottomBarAccessor.getBottomBar(this);
    }

    @Override
    public EmsButtonsBottomBar createBottomBar(Context context) {
        return BottomBarFactory.createBottomBar(this, context);
    }

    @Override
    public ViewGroup createContentView(Context context) {
        return BottomBarFactory.createContainer(this, context);
    }

    /**
     * Hands this fragment and the result code to PresenterBridge, which both button handlers reach
     * through this method.
     */
    @Override
    public void dismissWithResult(int result) {
        PresenterBridge.dismissWithResult(this, result);
    }

    @Override
    public void cancel() {
        PresenterBridge.cancel(this);
    }

    @Override
    public boolean hasPresenter() {
        return PresenterBridge.hasPresenter(this);
    }

    @Override
    public void deliverResult(int s, Object object) {
        PresenterBridge.deliverResult(this, s, object);
    }

    @Override
    public void saveInstanceState(Bundle bundle) {
        PresenterBridge.saveInstanceState(this, bundle);
    }

    @Override
    public boolean handleBackPressed() {
        return PresenterBridge.handleBackPressed(this);
    }
}
