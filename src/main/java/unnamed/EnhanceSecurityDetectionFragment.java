/*
 * Dialog page offering to turn on the PUA and unsafe-app detections that are currently off.
 * onCreate fetches the view models; onViewCreated then shows and binds a checkbox and description
 * only for each disabled detection, and wires the bottom bar so Continue calls confirmSelection
 * and Enable all calls enableAll. Both actions clear promptPending, so a later dismiss is not
 * reported as a dismissal; otherwise onDismiss tells the tracker and logs "dismiss". Whenever PUA
 * detection gets switched on, AdvancedSettingsPage is started with the antivirus-scan prompt
 * option.
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.annotation.Nullable;

import com.quanorix.ems.guipages.actionbars.EmsBrandingActionBar;
import com.quanorix.ems.guipages.bottombars.EmsButtonsBottomBar;
import com.quanorix.ems2.tele2.R;

import java.util.ArrayList;
import java.util.List;

public class EnhanceSecurityDetectionFragment extends PageCommonFragment
        implements BrandingActionBarProvider, ButtonsBottomBarProvider {

    public CheckBox puaCheckBox;
    public CheckBox unsafeCheckBox;

    public ProtectionStateViewModel securityViewModel;
    public AntivirusSettings tracker;
    public EventLogger eventLogger;
    /**
     * Stays true until the user picks Continue or Enable all; only then does onDismiss skip the
     * dismissal report.
     */
    public boolean promptPending = true;

    public EnhanceSecurityDetectionFragment() {
    }

    private void onConfirmClicked(View view) {
        confirmSelection();
    }

    private void onEnableAllClicked(View view) {
        enableAll();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A checkbox field stays null when its detection is already enabled, which is why every
        // later use checks for null first.
        final ProtectionState state = securityViewModel.getCurrentState();
        if (!state.isPuaDetectionEnabled()) {
            puaCheckBox = (CheckBox) view.findViewById(R.id.pua_checkbox);
            view.findViewById(R.id.pua_description).setVisibility(View.VISIBLE);
            puaCheckBox.setVisibility(View.VISIBLE);
        }
        if (!state.isUnsafeDetectionEnabled()) {
            unsafeCheckBox = (CheckBox) view.findViewById(R.id.unsafe_checkbox);
            view.findViewById(R.id.unsafe_description).setVisibility(View.VISIBLE);
            unsafeCheckBox.setVisibility(View.VISIBLE);
        }
        ((EmsButtonsBottomBar) getBottomBarView()).setLeftButtonText(R.string.common_continue);
        ((EmsButtonsBottomBar) getBottomBarView()).setLeftClickListener(view1 -> onConfirmClicked(view1));

        ((EmsButtonsBottomBar) getBottomBarView()).setRightButtonText(R.string.common_enable_all);
        ((EmsButtonsBottomBar) getBottomBarView()).setRightClickListener(view1 -> onEnableAllClicked(view1));
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // onCreate runs before onViewCreated, so securityViewModel is set by the time
        // onViewCreated reads the state.
        this.securityViewModel = getViewModel(ProtectionStateViewModel.class);
        this.tracker = getViewModel(AntivirusSettings.class);
        eventLogger = getViewModel(EventLogger.class);
    }

    @Override
    public void onDismiss(final DialogInterface dialog) {
        // Checked before super.onDismiss so the tracker and the event log still see the checkbox
        // state.
        if (promptPending) {
            this.tracker.onPromptDismissed();
            logAction("dismiss");
        }
        super.onDismiss(dialog);
    }

    public final void confirmSelection() {
        promptPending = false;
        final ProtectionState state = securityViewModel.getCurrentState();
        // A checkbox is only bound when its detection was not enabled yet
        boolean checked = puaCheckBox != null && puaCheckBox.isChecked();
        if (puaCheckBox != null) {
            setPuaEnabled(puaCheckBox.isChecked());
        }
        if (unsafeCheckBox != null) {
            setUnsafeEnabled(unsafeCheckBox.isChecked());
        }
        // The state was read before the setters ran, so the follow-up page opens only when PUA was
        // reported off and the user ticked its box.
        if (!state.isPuaDetectionEnabled() && checked) {
            final WizardNavigator.WizardPageBuilder wizardPageBuilder = WizardNavigator.wizardPage();
            wizardPageBuilder.put("option", AdvancedSettingsPage.PromptType.ANTIVIRUS_SCAN_PROMPT);
            wizardPageBuilder.start(new AdvancedSettingsPage());
        }
        refresh();
    }

    public final void enableAll() {
        promptPending = false;
        final ProtectionState state = securityViewModel.getCurrentState();
        // Calling setPuaEnabled here relies on the checkbox having been bound in onViewCreated
        // under the same condition.
        if (!state.isPuaDetectionEnabled()) {
            setPuaEnabled(true);
            final WizardNavigator.WizardPageBuilder wizardPageBuilder = WizardNavigator.wizardPage();
            wizardPageBuilder.put("option", AdvancedSettingsPage.PromptType.ANTIVIRUS_SCAN_PROMPT);
            wizardPageBuilder.start(new AdvancedSettingsPage());
        }
        if (!state.isUnsafeDetectionEnabled()) {
            setUnsafeEnabled(true);
        }
        // Logged after the setters, so the event records the boxes as checked; e.g. with only PUA
        // off, the params are pua=true and action="enable all".
        logAction("enable all");
        refresh();
    }

    /**
     * Needs unsafeCheckBox to be bound; callers guard this with a null check or the disabled-state
     * condition.
     */
    public final void setUnsafeEnabled(final boolean enabled) {
        securityViewModel.setFeatureEnabled(enabled);
        unsafeCheckBox.setChecked(enabled);
    }

    /**
     * Needs puaCheckBox to be bound; it turns the PUA option on through setNotifyEnabled and
     * mirrors the value on the box.
     */
    public final void setPuaEnabled(final boolean enabled) {
        securityViewModel.setNotifyEnabled(enabled);
        puaCheckBox.setChecked(enabled);
    }

    public final void logAction(String action) {
        // Only the bound boxes are reported, followed by the action name, so the event shape
        // depends on which detections were off.
        List<EventParam> params = new ArrayList<>();
        if (puaCheckBox != null) {
            params.add(new EventParam("pua", puaCheckBox.isChecked()));
        }
        if (unsafeCheckBox != null) {
            params.add(new EventParam("unsafe", unsafeCheckBox.isChecked()));
        }
        params.add(new EventParam("action", action));
        eventLogger.logEvent(AnalyticsEvent2.SECURITY_ENHANCE_DETECTION_USER_ACTION, params);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.enhance_security_detection_layout;
    }

    @Override
    public ViewGroup createView(final Context context) {
        return BrandingBarViews.createContainer(this, context);
    }

    @Override
    public EmsBrandingActionBar createBrandingActionBar(Context context) {
        return BrandingBarViews.createBrandingBar(this, context);
    }

    @Override
    public ViewGroup createContentView(Context context) {
        return BottomBarFactory2.createBottomBarView(this, context);
    }

    @Override
    public EmsButtonsBottomBar createButtonsBottomBar(Context context) {
        return BottomBarFactory2.createDialogButtonsBottomBar(this, context);
    }

    @Override
    public ViewGroup getBottomBarView() {
        return BottomBarAccessor.getBottomBar(this);
    }

    @Override
    public ViewGroup getContainer() {
        return PageRootHelper.getRootViewGroup(this);
    }
}
