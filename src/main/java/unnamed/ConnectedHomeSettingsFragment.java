/*
 * Backs a settings page with a single switch that turns the scheduled Connected Home scan on or
 * off. onCreate gets the StateViewModel and observes its state, and onViewCreated binds the switch
 * and syncs it with the current value, so onCreate has to run first. Turning the switch on while
 * the setting is off does not write the setting directly. It asks for the scan feature's
 * permissions, and the requester's callbacks either enable the scan or uncheck the switch again.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.quanorix.commontools.core.module.modules.analytics.AnalyticsName;
import com.quanorix.ems.guipages.actionbars.EmsActionBar;
import com.quanorix.ems.guipages.view.SwitchMenuItemView;
import com.quanorix.ems2.tele2.R;

@AnalyticsName("Connected Home - Settings")
public class ConnectedHomeSettingsFragment extends PageCommonFragment implements ActionBarProvider {

    /**
     * Bound in bindAutoScanItem. It is null until onViewCreated has run, and updateAutoScanItem
     * depends on it.
     */
    public SwitchMenuItemView autoScanItem;

    /**
     * Set in onCreate. Its enabled state drives both the switch position and the description text.
     */
    public StateViewModel scanSettings;

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Uses the same feature that onAutoScanToggled requests, so these callbacks are what
        // complete a toggle-on request.
        PermissionRequester permissionRequester = createPermissionRequester(Feature.CONNECTED_HOME_SCHEDULED_SCAN);

        permissionRequester.setOnGranted(() -> enableScan());
        // If the permissions are denied, the switch is unchecked so it does not show on while the
        // setting stays off.
        permissionRequester.setOnDenied(() -> disableAutoScanItem());

        ((EmsActionBar) getContainer()).setTitle(R.string.menu_settings);

        // Must come before updateAutoScanItem, which reads autoScanItem.
        bindAutoScanItem(view);
        updateAutoScanItem(scanSettings.isEnabled());

        LocaleUtils.refreshView(view);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        scanSettings = getViewModel(StateViewModel.class);
        // Observing with the fragment as lifecycle owner keeps the switch and its description in
        // step with every later state change.
        scanSettings.getStateLiveData().observe(this, (enabled) -> updateAutoScanItem(enabled));
    }

    public final String getStateText(boolean autoScanEnabled) {
        // Chooses between the enabled and disabled string resources, which updateAutoScanItem then
        // shows as the switch description.
        int ResourceId = autoScanEnabled ? R.string.common_enabled : R.string.common_disabled;
        return ResourceHelper.getString2(ResourceId);
    }

    public final void bindAutoScanItem(View view) {
        autoScanItem = view.findViewById(R.id.menu_item_network_auto_scan);
        autoScanItem.setCheckedChangeListener((itemView, isChecked) -> onAutoScanToggled(itemView, isChecked));
    }

    private void disableAutoScanItem() {
        autoScanItem.setChecked(false);
    }

    private void onAutoScanToggled(SwitchMenuItemView v, boolean isChecked) {
        // Only the case "on, while not yet enabled" goes through the permission request, and the
        // state is then set by onGranted. Turning the switch off, or on when already enabled,
        // writes the state directly.
        if (isChecked && !scanSettings.isEnabled()) {
            requestFeaturePermissions(Feature.CONNECTED_HOME_SCHEDULED_SCAN);
        } else {
            scanSettings.setEnabled(isChecked);
        }
    }

    private void enableScan() {
        scanSettings.setEnabled(true);
    }

    public final void updateAutoScanItem(boolean autoScanEnabled) {
        // setChecked is only called when the switch differs from the state, so an update that
        // already matches leaves the switch alone. The description is refreshed in every case.
        if (autoScanItem.isChecked() != autoScanEnabled) {
            autoScanItem.setChecked(autoScanEnabled);
        }
        autoScanItem.setDescription(getStateText(autoScanEnabled));
    }

    @Override
    public int getLayoutRes() {
        return R.layout.connected_home_settings_page;
    }

    @Override
    public ViewGroup createView(Context inflater) {
        return ActionBarFactory.createContainer(this, inflater);
    }

    @Override
    public EmsActionBar createActionBar(Context inflater) {
        return ActionBarFactory.createActionBar(this, inflater);
    }

    @Override
    public ViewGroup getContainer() {
        return PageRootHelper.getRootViewGroup(this);
    }
}
