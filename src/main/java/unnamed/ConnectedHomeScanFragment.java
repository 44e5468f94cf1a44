/*
 * Progress page for a scan with two phases: network discovery, tracked by the flag on
 * WebcamStatusViewModel, and a device scan, tracked by DevicesScanViewModel. onCreate subscribes
 * to both view models' LiveData, so state changes, progress events, discovered devices and result
 * summaries flow into onScanStateChanged, showScanProgress, onDeviceUpdate and showSummary. Each
 * of these writes into the views looked up in onViewCreated. updateScanState derives the
 * background, the bottom-bar button text and the status text from which phase is running. Summary
 * entries above INFO severity are kept by MAC address so that later device updates can be paired
 * with their vulnerability result.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quanorix.commontools.core.module.modules.analytics.AnalyticsName;
import com.quanorix.ems.guipages.actionbars.EmsActionBar;
import com.quanorix.ems.guipages.bottombars.EmsAntivirusBottomBar;
import com.quanorix.ems2.tele2.R;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

@AnalyticsName("Connected Home - Progress")
public class ConnectedHomeScanFragment extends PageCommonFragment implements ActionBarScreen, BottomBarHost2 {
    /**
     * Filled by addDevices and read by onDeviceUpdate, keyed by MAC address.
     */
    public Map<String, VulnerabilityResultLog> deviceMap = new HashMap<>();
    public View rootView;
    public TextView targetText;
    public TextView targetDescriptionText;
    public ProgressBar progressBar;
    public TextView vulnerabilitiesLabel;
    public TextView vulnerabilitiesText;
    public TextView durationText;
    public TextView foundDevicesText;
    public TextView scannedDevicesText;
    public DeviceListAdapter2 deviceAdapter;
    public WebcamStatusViewModel networkScanViewModel;
    public DevicesScanViewModel devicesScanViewModel;
    public ConnectedHomeViewModel connectedHomeViewModel;
    /**
     * Set once either view model reports CANCELED and never cleared here. It only selects the
     * canceled status text once both phases have stopped.
     */
    public boolean scanCancelled;
    /**
     * Last risk mode taken from a summary. It stays ANY until the first summary arrives, and ANY
     * gives the OK background once both phases stop.
     */
    public SyncStatus.Code riskLevel = SyncStatus.Code.ANY;

    /**
     * Lets the anonymous adapter below reach the view model through the enclosing fragment.
     */
    public static ConnectedHomeViewModel getConnectedHomeViewModel(ConnectedHomeScanFragment fragment) {
       return fragment.connectedHomeViewModel;
    }

    /**
     * Left bottom-bar button handler. It stops whichever phase is running and reports the cancel
     * through ScanFacade; when nothing runs, the button reads Close and the back stack is popped
     * instead.
     */
    private void cancelScan(View view) {
        if (networkScanViewModel.isFlagSet()) {
            networkScanViewModel.clearState();
            getViewModel(ScanFacade.class).scanPath("Network scan cancel");
        } else if (devicesScanViewModel.isScanning()) {
            devicesScanViewModel.cancelScan();
            getViewModel(ScanFacade.class).scanPath("Network scan cancel");
        } else {
            getNavigator().getPageState().popBackStack();
        }
    }

    /**
     * Subnet, elapsed time and found-device count are always written, but the bar only follows
     * network progress while the discovery flag is set.
     */
    public final void showScanProgress(NetworkScanProgress progress) {
        targetDescriptionText.setText(progress.getSubnet());
        if (networkScanViewModel.isFlagSet()) {
            progressBar.setProgress(progress.getProgress());
        }
        durationText.setText(DateTimeUtils.formatHms(progress.getElapsedTime()));
        foundDevicesText.setText(String.valueOf(progress.getDeviceCount()));
    }

    public final void onScanStateChanged(TaskState progress) {
        if (TaskState.CANCELED == progress) {
            scanCancelled = true;
        }
        updateScanState();
    }

    /**
     * Example: flag false and scanning true gives the Cancel button, the scanning-devices text and
     * a visible description, and leaves the bar untouched. When both are false the button reads
     * Close and the bar is forced to 100.
     */
    public final void updateScanState() {
        boolean flagSet = networkScanViewModel.isFlagSet();
        boolean scanning = devicesScanViewModel.isScanning();
        rootView.setBackgroundResource(getBackgroundRes(riskLevel, flagSet, scanning));
        ((EmsAntivirusBottomBar) getBottomBarView()).setLeftButtonText(!flagSet && !scanning ? R.string.common_close : R.string.common_cancel);

        targetText.setText(flagSet ? R.string.scanner_state_scanning_network : scanning ? R.string.scanner_state_scanning_devices : scanCancelled ? R.string.scanner_state_canceled : R.string.scanner_state_finished);
        targetDescriptionText.setVisibility(flagSet || scanning ? View.VISIBLE : View.GONE);
        if (!flagSet && !scanning) {
            progressBar.setProgress(100);
        }
    }

    @DrawableRes
    public final int getBackgroundRes(SyncStatus.Code threat, boolean networkRunning, boolean devicesRunning) {
        int resId = R.drawable.scan_progress_default_background;
        if (!networkRunning) {
            switch (threat) {
                case WARNING: {
                    resId = R.drawable.scan_progress_warning_background;
                    break;
                }
                case CRITICAL: {
                    resId = R.drawable.scan_progress_risk_background;
                    break;
                }
                case ANY:
                default: {
                    if (!devicesRunning) {
                        resId = R.drawable.scan_progress_ok_background;
                    }
                    break;
                }
            }
        }
        return resId;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ((EmsActionBar) getContainer()).setTitle(R.string.connected_home_feature);
        ((EmsAntivirusBottomBar) getBottomBarView()).setLeftClickListener(this::cancelScan);
        rootView = view;
        targetText = view.findViewById(R.id.scan_target);
        targetDescriptionText = view.findViewById(R.id.scan_target_description);
        progressBar = view.findViewById(R.id.scan_progress);
        vulnerabilitiesLabel = view.findViewById(R.id.scan_vulnerabilities_label);
        vulnerabilitiesText = view.findViewById(R.id.scan_vulnerabilities);
        durationText = view.findViewById(R.id.scan_duration_value);
        foundDevicesText = view.findViewById(R.id.scan_found_devices_count_value);
        scannedDevicesText = view.findViewById(R.id.scan_scanned_devices_count_value);
        RecyclerView recyclerView = view.findViewById(R.id.scan_network_devices_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setNestedScrollingEnabled(false);
        deviceAdapter = new ItemListAdapter(recyclerView, R.layout.network_device_content_list_item_summary) {

            @Override
            public void bindItem(View view, GroupedItem item) {
                if (item instanceof NotificationItem) {
                    NotificationItem deviceItem = (NotificationItem) item;
                    ConnectedHomeScanFragment.this.getNavigator().openPage(ConnectedHomeDeviceDetailFragment.newInstance(getConnectedHomeViewModel(ConnectedHomeScanFragment.this).getCurrentNetworkId(), deviceItem.getDeviceId()));
                }
            }
        };

        // Redraws the current state when the page is created mid-scan. During the device phase,
        // both the last network progress and the latest summary are shown.
        if (networkScanViewModel.isFlagSet()) {
            showScanProgress(networkScanViewModel.getCurrentState());
        }else if (devicesScanViewModel.isScanning()) {
            showScanProgress(networkScanViewModel.getCurrentState());
            showSummary(devicesScanViewModel.getScanResult());
        }
        // Runs even when no scan is active, so status, button and background are always
        // initialised.
        updateScanState();
        LocaleUtils.refreshView(view);
    }

    @Override
    public void finishFlow() {
        super.finishFlow();
        // Clearing the flag marks the network phase as no longer running, which updateScanState
        // and getBackgroundRes read.
        networkScanViewModel.setFlag(false);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        networkScanViewModel = getViewModel(WebcamStatusViewModel.class);
        // Observed with the fragment as lifecycle owner, so the callbacks follow its lifecycle and
        // are removed when it is destroyed.
        networkScanViewModel.getStateLiveData().observe(this, this::onScanStateChanged);
        networkScanViewModel.getEventLiveData().observe(this, this::showScanProgress);
        networkScanViewModel.getItemLiveData().observe(this, this::onDeviceUpdate);

        devicesScanViewModel = getViewModel(DevicesScanViewModel.class);
        devicesScanViewModel.getScanStateLiveData().observe(this, this::onDevicesStateChanged);
        devicesScanViewModel.getScanResultLiveData().observe(this, this::showSummary);
        connectedHomeViewModel = getViewModel(ConnectedHomeViewModel.class);
    }

    @Override
    public void refresh() {
        super.refresh();
        // Setting the flag marks the network phase as running again.
        networkScanViewModel.setFlag(true);
    }

    public final void addDevices(Collection<VulnerabilityResultLog> results) {
        for (VulnerabilityResultLog result : results) {
            // Only severities strictly above INFO are kept. A later result for the same MAC
            // replaces the earlier one.
            if (result.getSeverity().getLevel() > SyncStatus.Code.INFO.getLevel()) {
                deviceMap.put(result.getMacAddress(), result);
                networkScanViewModel.setIdentifier(connectedHomeViewModel.getCurrentNetworkId(), result.getMacAddress());
            }
        }
    }

    public final void showSummary(ScanResultEntry summary) {
        targetDescriptionText.setText(summary.getName());
        riskLevel = summary.getMode();
        // The background switches to the new risk mode right away, without waiting for the next
        // state change.
        rootView.setBackgroundResource(getBackgroundRes(riskLevel, networkScanViewModel.isFlagSet(), devicesScanViewModel.isScanning()));
        if (devicesScanViewModel.isScanning()) {
            // During the device phase the bar follows the summary level; the network phase drives
            // it from showScanProgress.
            progressBar.setProgress(summary.getLevel());
        }
        int vulnerabilities = summary.getPriority();
        vulnerabilitiesLabel.setText(vulnerabilities > 0 ? R.string.vulnerabilities_found : R.string.vulnerabilities_not_found);
        vulnerabilitiesText.setText(String.valueOf(vulnerabilities));
        vulnerabilitiesText.setVisibility(vulnerabilities > 0 ? View.VISIBLE : View.INVISIBLE);
        // The shown duration adds the network phase's elapsed time to the summary's timestamp
        // value.
        long duration = networkScanViewModel.getCurrentState().getElapsedTime() + summary.getTimestamp();
        durationText.setText(DateTimeUtils.formatHms(duration));
        scannedDevicesText.setText(String.valueOf(summary.getChannel()));
        // Entries from every summary are merged into deviceMap, so repeated summaries only add or
        // overwrite entries.
        addDevices(summary.getEntries().values());
    }

    public final void onDevicesStateChanged(TaskState state) {
        if (TaskState.CANCELED == state) {
            scanCancelled = true;
        }
        updateScanState();
    }

    public final void onDeviceUpdate(DeviceInfo deviceInfo) {
        // A device with no stored result passes null to the mapper, because HashMap.get returns
        // null for a missing key.
        deviceAdapter.add(NetworkDeviceMapper.createDevice(deviceInfo, deviceMap.get(deviceInfo.getMac())));
    }

    @Override
    public int getLayoutRes() {
        return R.layout.connected_home_scan_progress_page;
    }

    @Override
    public ViewGroup createView(Context context) {
        return ActionBarFactory2.createRootView(this, context);
    }

    @Override
    public EmsActionBar createActionBar(Context context) {
        return ActionBarFactory2.createActionBar(this, context);
    }

    @Override
    public ViewGroup createContentView(Context context) {
        return BottomBarFactory.createContainer(this, context);
    }

    @Override
    public EmsAntivirusBottomBar createBottomBar(Context context) {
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
