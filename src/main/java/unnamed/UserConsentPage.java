/*
 * Startup wizard page that collects three consent choices through checkboxes. onViewCreated finds
 * the boxes, seeds them from the fragment arguments and then sets up the header and bottom bar.
 * Both bottom-bar actions finish with RESULT_OK and a ConnectionState read from the boxes. The
 * checkbox fields are set only in onViewCreated, so the actions and buildConsent need the view to
 * have been created first.
 */
package unnamed;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quanorix.ems.guipages.bottombars.EmsButtonsBottomBar;
import com.quanorix.ems2.tele2.R;

public class UserConsentPage extends StartupWizardPage {
    public CheckBox customerExperienceCheckBox;
    public CheckBox feedbackSystemCheckBox;
    public CheckBox marketingCheckBox;

    @Override
    public void onLeftAction() {
        // The left button is labelled Next and passes on the boxes as the user left them.
        deliverResult(Activity.RESULT_OK, buildConsent());
    }

    @Override
    public void onRightAction() {
        // The right button, Allow all, ticks all three first, including the marketing box even
        // when it is hidden, so that choice comes back as ENABLED.
        this.feedbackSystemCheckBox.setChecked(true);
        this.customerExperienceCheckBox.setChecked(true);
        this.marketingCheckBox.setChecked(true);
        deliverResult(Activity.RESULT_OK, buildConsent());
    }

    @NonNull
    public final ConnectionState buildConsent() {
        // Only marketing is a tri-state: ticked gives ENABLED and unticked gives NOT_DECIDED, so
        // buildConsent yields only those two values for it.
        return new ConnectionState(this.feedbackSystemCheckBox.isChecked(), this.customerExperienceCheckBox.isChecked(), this.marketingCheckBox.isChecked() ? ConnectionState.TriState.ENABLED : ConnectionState.TriState.NOT_DECIDED);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle bundle) {
        super.onViewCreated(view, bundle);
        this.feedbackSystemCheckBox = (CheckBox) view.findViewById(R.id.feedback_system_checkbox);
        // Bundle.getBoolean without a default also yields false for a missing key.
        this.feedbackSystemCheckBox.setChecked(requireArguments().getBoolean("BUNDLE_KEY_LIVE_GRID_FEEDBACK_SYSTEM_ENABLED"));
        this.customerExperienceCheckBox = (CheckBox) view.findViewById(R.id.customer_experience_program_checkbox);
        this.customerExperienceCheckBox.setChecked(requireArguments().getBoolean("BUNDLE_KEY_CUSTOMER_EXPERIENCE_PROGRAM_ENABLED"));
        // Turns part of the label into a link whose tap dispatches the program-detail action,
        // tagged as coming from the startup wizard.
        ViewUtils.setLinkText((TextView) view.findViewById(R.id.customer_experience_program_label), R.string.allow_customer_experience_improvement_program_detail, s -> ActionDispatcher.dispatch(ActionIds.CUSTOMER_EXPERIENCE_PROGRAM_DETAIL, ActionOrigins.STARTUP_WIZARD));
        this.marketingCheckBox = (CheckBox) view.findViewById(R.id.marketing_notifications_checkbox);
        // The marketing keys default to false when missing.
        this.marketingCheckBox.setVisibility(requireArguments().getBoolean("BUNDLE_KEY_MARKETING_NOTIFICATIONS_LAYOUT_VISIBLE", false) ? View.VISIBLE : View.GONE);
        this.marketingCheckBox.setChecked(requireArguments().getBoolean("BUNDLE_KEY_MARKETING_NOTIFICATIONS_ENABLED", false));
        configureHeader();
        configureBottomBar();
        LocaleUtils.refreshView(view);
    }

    /**
     * Assumes the bottom bar view is an EmsButtonsBottomBar; any other type fails with
     * ClassCastException.
     */
    public final void configureBottomBar() {
        ((EmsButtonsBottomBar) getBottomBarView()).setRightButtonText(ResourceHelper.getString2(R.string.user_consent_allow_all));
        ((EmsButtonsBottomBar) getBottomBarView()).setRightButtonVisible(true);
        ((EmsButtonsBottomBar) getBottomBarView()).setLeftButtonText(ResourceHelper.getString2(R.string.common_next));
        ((EmsButtonsBottomBar) getBottomBarView()).setLeftButtonVisible(true);
    }

    @Override
    public int getContentLayout() {
        return R.layout.startup_wizard_user_consent_page;
    }

    public final void configureHeader() {
        getTitleView().setText(ResourceHelper.getString2(R.string.startup_user_consent));
        // Only the title is shown.
        getDescriptionView().setVisibility(View.GONE);
        getDetailView().setVisibility(View.GONE);
    }
}
