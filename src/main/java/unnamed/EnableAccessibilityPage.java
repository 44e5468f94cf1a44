/*
 * Asks the user to turn on accessibility for antiphishing. The Allow button marks a request as
 * pending, stores an intent for the main activity in the view model and opens the system
 * accessibility settings. On the next resume, the page goes to the antiphishing screen only if the
 * view model reports the feature enabled and a request was pending, and it clears the pending flag
 * either way. The pending flag survives recreation through the saved-instance bundle. The status
 * icon follows the view model's combined state, and the ignore checkbox both shows and writes the
 * view model's enabled value.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quanorix.commongui.gui.common.controllers.GuiModuleNavigationPath;
import com.quanorix.commontools.core.module.modules.analytics.AnalyticsName;
import com.quanorix.ems.guipages.actionbars.EmsActionBar;
import com.quanorix.ems.guipages.bottombars.EmsButtonsBottomBar;
import com.quanorix.ems2.tele2.R;

@AnalyticsName("Enable Accessibility")
public class EnableAccessibilityPage extends PageCommonFragment implements ActionBarProvider, BottomBarHost {
    public CheckBox ignoreCheckBox;
    public ImageView statusIcon;
    /**
     * True from the moment accessibility settings are opened until the next resume.
     */
    public boolean accessibilityRequested;
    public SettingsToggleViewModel viewModel;

    private void updateIgnoreCheckBox(Boolean isIgnored) {
        // Only Boolean.TRUE checks the box, so a null value leaves it unchecked.
        ignoreCheckBox.setChecked(isIgnored == Boolean.TRUE);
    }

    private void onIgnoreClicked(View v) {
        // A CheckBox click listener runs after the box has toggled, so the new state is what gets
        // sent.
        setIgnoreIssue(ignoreCheckBox.isChecked());
    }

    private void onAllowClicked(View v) {
        requestAccessibility();
    }

    public final void navigateToAntiphishing() {
        ActivityUtils.showSupport();
        ActivityUtils.openNavigationPath(GuiModuleNavigationPath.create(NavigationRouter.NavigationTarget.ANTIPHISHING));
    }

    @Override
    public void onResume() {
        super.onResume();
        final boolean isFeatureEnabled = viewModel.isFeatureEnabled();
        handleAccessibilityState(isFeatureEnabled);
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saving the flag here lets onResume still act on a request made before the fragment was
        // recreated.
        outState.putBoolean("KEY_ENABLE_ACCESSIBILITY_REQUESTED", accessibilityRequested);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ((EmsActionBar) getContainer()).setTitle(R.string.tile_antiphishing);
        ignoreCheckBox = view.findViewById(R.id.ignore_issue);
        // Observing with the view lifecycle owner stops updates once the view is destroyed.
        viewModel.getEnabledData().observe(getViewLifecycleOwner(), this::updateIgnoreCheckBox);
        ignoreCheckBox.setOnClickListener(this::onIgnoreClicked);
        statusIcon = view.findViewById(R.id.status_icon);
        ((EmsButtonsBottomBar) getBottomBarView()).setRightButtonText(R.string.common_allow);
        ((EmsButtonsBottomBar) getBottomBarView()).setRightClickListener(this::onAllowClicked);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        viewModel = getViewModel(SettingsToggleViewModel.class);
        observeViewModel();
        // The flag is restored only on recreation; a new page starts with it false.
        if (savedInstanceState != null) {
            accessibilityRequested = savedInstanceState.getBoolean("KEY_ENABLE_ACCESSIBILITY_REQUESTED");
        }
    }

    public final void observeViewModel() {
        // The fragment itself is the lifecycle owner here because this runs from onCreate, before
        // any view exists.
        viewModel.getCombinedState().observe(this, this::updateStatusIcon);
    }

    // Opens the antiphishing screen only when the user comes back after asking for the permission.
    public final void handleAccessibilityState(boolean isFeatureEnabled) {
        if (isFeatureEnabled && accessibilityRequested) {
            navigateToAntiphishing();
        }
        // The flag is cleared after every resume, so coming back without enabling the feature
        // never triggers navigation on a later resume.
        accessibilityRequested = false;
    }

    public final void setIgnoreIssue(boolean ignoreIssue) {
        viewModel.setEnabled(ignoreIssue);
    }

    public final void updateStatusIcon(boolean isAccessibilityEnabled) {
        int resId = isAccessibilityEnabled ? R.drawable.icon_screen_ok : R.drawable.icon_screen_warning;
        statusIcon.setImageResource(resId);
    }

    public final void requestAccessibility() {
        // Set before leaving the page, so the next onResume knows the user was sent to settings.
        accessibilityRequested = true;
        final Intent storedIntent = new Intent(getContext(), PageNavigator.getMainActivityClass());
        viewModel.storeIntent(storedIntent);
        Intent intent = new Intent(Settings.ACTION_ACCESSIBILITY_SETTINGS);
        // FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS keeps the settings screen out of the recents list.
        intent.setFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
        IntentLauncher.startIntent(intent);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.ems_enable_accessibility_page;
    }

    @Override
    public ViewGroup createView(Context context) {
        return ActionBarFactory.createContainer(this, context);
    }

    @Override
    public EmsActionBar createActionBar(Context context) {
        return ActionBarFactory.createActionBar(this, context);
    }

    @Override
    public ViewGroup createContentView(Context context) {
        return BottomBarFactory.createContainer(this, context);
    }

    @Override
    public EmsButtonsBottomBar createBottomBar(Context context) {
        return BottomBarFactory.createBottomBar(this, context);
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
