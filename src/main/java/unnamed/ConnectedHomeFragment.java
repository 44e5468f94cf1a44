/*
 * Drives the home network page: it follows Wi-Fi, network-scan and device-scan view models and
 * shows found devices either on a radar or in a summary list. onCreate subscribes observers with
 * the fragment as lifecycle owner. onViewCreated binds the components, asks for EULA consent and
 * feature permissions, and syncs the scan button with any running scan. Device details and
 * vulnerability results arrive separately, are merged by MAC address and go to whichever mode is
 * active. awaitingNetworkScan and selectedNetworkId link a scan start, its confirmation result and
 * the next network change.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.quanorix.commontools.core.module.modules.analytics.AnalyticsName;
import com.quanorix.ems.connectedhome.gui.components.NetworkIndicatorPageComponent;
import com.quanorix.ems.connectedhome.gui.components.NetworkRadarPageComponent;
import com.quanorix.ems.connectedhome.gui.components.NetworkScanButtonPageComponent;
import com.quanorix.ems.connectedhome.gui.components.NetworkSummaryPageComponent;
import com.quanorix.ems.connectedhome.gui.components.WifiStatusPageComponent;
import com.quanorix.ems.gui.dashboard.view.AppBarContainer;
import com.quanorix.ems.guipages.actionbars.EmsActionBar;
import com.quanorix.ems.reporting.firstdive.FirstDive;
import com.quanorix.ems2.tele2.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@FirstDive("Connected Home main")
@AnalyticsName("Connected Home - Main")
public class ConnectedHomeFragment extends PageCommonFragment implements ActionBarProvider {

    /**
     * Request codes given to child pages and dialogs, which onFragmentResult dispatches on. The
     * EULA outcome is recognised there by its result code, not by REQ_EULA_CONSENT.
     */
    public static final int REQ_SCAN = 1;
    public static final int REQ_NETWORK_HISTORY = 2;

    private static final int REQ_EULA_CONSENT = 3;

    /**
     * Bundle keys for child results. NETWORK_ID holds a single int for scan and OK history
     * results, but an integer list for a cancelled history.
     */
    private static final String NETWORK_ID = "network_id";
    private static final String NETWORK_NAME = "network_name";
    /**
     * Network whose devices are shown, or -1 after the indicator reports no network;
     * onNetworkChanged compares against it to decide whether to clear the page.
     */
    public int selectedNetworkId = -1;
    /**
     * The network picked in the history, kept until the rebuilt view's indicator has restored its
     * state; -1 when none is pending.
     */
    public int pickedNetworkId = -1;

    public WebcamStatusViewModel networkScanViewModel;
    public DevicesScanViewModel deviceScanViewModel;
    public DeviceListViewModel networkListViewModel;
    public ConnectedHomeViewModel wifiViewModel;
    public RadarViewSettings modeViewModel;

    public WifiStatusPageComponent wifiStatusComponent;
    public NetworkScanButtonPageComponent scanButton;
    public NetworkIndicatorPageComponent networkIndicator;
    public NetworkRadarPageComponent networkRadar;
    public NetworkSummaryPageComponent networkSummary;
    public ImageButton modeToggleButton;
    public AppBarContainer appBarContainer;

    /**
     * Set by startNetworkScan and by an OK scan result. It is consumed by the next
     * onNetworkChanged and cleared on every Wi-Fi state change.
     */
    public boolean awaitingNetworkScan;

    /**
     * Both maps are keyed by MAC address; whichever half arrives second finds the other here, and
     * the two are merged into one item.
     */
    public Map<String, DeviceInfo> networkInfos = new HashMap<>();
    public Map<String, VulnerabilityResultLog> networkStatuses = new HashMap<>();

    /**
     * Shows the same three feature rows whichever link was tapped, then logs the opening.
     */
    private void openLearnMore(String url) {
        LearnMoreDialog.newInstance(R.string.connected_home_feature, new LearnMoreDialog.FeatureRow[]{
                new LearnMoreDialog.FeatureRow(R.string.connected_home_learn_more_devices, R.drawable.icon_network_radar),
                new LearnMoreDialog.FeatureRow(R.string.connected_home_learn_more_vulnerabilities, R.drawable.log_warning),
                new LearnMoreDialog.FeatureRow(R.string.connected_home_learn_more_history, R.drawable.icon_network_list)
        }).showChild(this, 0);
        getViewModel(EventLogger.class).logEvent("Connected Home - Learn More");
    }

    /**
     * Opens the history only when at least one network is stored; its result returns under
     * REQ_NETWORK_HISTORY.
     */
    private void onIndicatorClick(View view) {
        if (networkListViewModel.getItemCount() > 0) {
            NetworkHistoryFragment fragment = new NetworkHistoryFragment();
            fragment.startFragment(this, REQ_NETWORK_HISTORY);
            getNavigator().openPage(fragment);
        }
    }

    /**
     * While either scan runs, the button opens the scan progress page rather than starting another
     * scan on the current network.
     */
    private void onScanButtonClick(View view) {
        if (networkScanViewModel.isFlagSet() || deviceScanViewModel.isScanning()) {
            getNavigator().openPage(new ConnectedHomeScanFragment());
        } else {
            startNetworkScan(wifiViewModel.getCurrentNetworkId());
        }
    }

    /**
     * Any mode other than RADAR switches to RADAR. setViewMode empties the component it hides, and
     * the indicator refresh runs after that.
     */
    private void onToggleModeClick(View view) {
        setViewMode(RadarViewSettings.ViewMode.RADAR == modeViewModel.getViewMode()
                ? RadarViewSettings.ViewMode.SUMMARY : RadarViewSettings.ViewMode.RADAR);
        networkIndicator.refresh();
    }

    /**
     * Blank MAC addresses are ignored; the details page pairs the MAC with the indicator's current
     * network id.
     */
    public final void openNetworkDetails(String macAddress) {
        if (!StringUtils2.isBlank(macAddress)) {
            getNavigator().openPage(
                    ConnectedHomeDeviceDetailFragment.newInstance(networkIndicator.getNetworkId(), macAddress));
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupActionBar();
        setupHeader(view);
        setupDescription(view);
        initWifiStatus(view);
        setupScanButton(view);
        setupNetworkIndicator(view);
        setupNetworkRadar(view);
        setupNetworkSummary(view);
        initToggleButton(view);
        // Consent is asked on each view creation until NetworkDataViewModel reports acceptance;
        // the dialog's outcome returns through onFragmentResult.
        if (!(getViewModel(NetworkDataViewModel.class).isAccepted())) {
            new EulaConsentDialog().showChild(this, REQ_EULA_CONSENT);
        }
        Feature feature = Feature.CONNECTED_HOME_SCAN;
        PermissionRequester permissionRequester = createPermissionRequester(feature);
        // A grant refreshes the indicator. A denied permission pops the back stack.
        permissionRequester.setOnGranted(this::refreshIndicator);
        permissionRequester.setOnDenied(this::popBackStack);
        // Both handlers are installed before the request is made, so they are in place for its
        // answer.
        requestFeaturePermissions(feature);
        updateWifiStatus();
        updateScanButtonState();
        // Restores progress for a scan already running when the view is rebuilt; a network scan
        // takes precedence over a device scan.
        if (networkScanViewModel.isFlagSet()) {
            showNetworkScanProgress(networkScanViewModel.getCurrentState());
        } else if (deviceScanViewModel.isScanning()) {
            showDeviceScanProgress(deviceScanViewModel.getScanResult());
        }
        // The flag is set only after the checks above have read it, and onPause clears it again.
        networkScanViewModel.setFlag(true);

        LocaleUtils.refreshView(view);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Observers use the fragment itself as lifecycle owner, so they are added once per
        // fragment rather than once per view. Their callbacks use the components bound in
        // onViewCreated.
        modeViewModel = getViewModel(RadarViewSettings.class);
        wifiViewModel = getViewModel(ConnectedHomeViewModel.class);
        wifiViewModel.getConnectionState().observe(this, this::onWifiEnabledChanged);
        networkScanViewModel = getViewModel(WebcamStatusViewModel.class);
        networkScanViewModel.getStateLiveData().observe(this, this::onNetworkScanStateChanged);
        networkScanViewModel.getEventLiveData().observe(this, this::showNetworkScanProgress);
        networkScanViewModel.getItemLiveData().observe(this, this::onNetworkInfoUpdated);
        networkScanViewModel.getItemsLiveData().observe(this, this::onNetworkInfosUpdated);
        deviceScanViewModel = getViewModel(DevicesScanViewModel.class);
        deviceScanViewModel.getScanStateLiveData().observe(this, this::onDeviceScanStateChanged);
        deviceScanViewModel.getScanResultLiveData().observe(this, this::showDeviceScanProgress);
        deviceScanViewModel.getVulnerabilityLiveData().observe(this, this::onNetworkStatusUpdated);
        networkListViewModel = getViewModel(DeviceListViewModel.class);
    }

    @Override
    public void onViewStateRestored(@Nullable Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        // Resetting to -1 keeps a later restore from applying the same pick again.
        if (pickedNetworkId != -1) {
            networkIndicator.setNetworkId(pickedNetworkId);
            pickedNetworkId = -1;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The indicator observes with the fragment's lifecycle, which outlives its view: a destroyed
        // view's indicator must no longer drive the page.
        networkListViewModel.getItems().removeObserver(networkIndicator.networksObserver);
        wifiViewModel.getConnectionState().removeObserver(networkIndicator.scanStateObserver);
    }

    @Override
    public void onPause() {
        super.onPause();
        networkScanViewModel.setFlag(false);
    }

    @Override
    public void onFragmentResult(int requestCode, int resultCode, @Nullable Bundle data) {
        super.onFragmentResult(requestCode, resultCode, data);
        // -1 and 0 are Android's RESULT_OK and RESULT_CANCELED.
        if (-1 == resultCode) {
            switch (requestCode) {
                case REQ_NETWORK_HISTORY:
                    // The history delivers while this page's view is gone, so the rebuilt view's
                    // indicator takes the id in onViewStateRestored.
                    if (data != null) {
                        pickedNetworkId = data.getInt(NETWORK_ID);
                    }
                    break;
                case REQ_SCAN:
                    if (data != null) {
                        // The chosen network is stored with awaitingNetworkScan set, so the next
                        // onNetworkChanged takes the awaiting branch for it.
                        int networkId = data.getInt(NETWORK_ID);
                        String networkName = data.getString(NETWORK_NAME);
                        awaitingNetworkScan = true;
                        networkListViewModel.addItem(networkId, networkName);
                    }
                    break;
            }
        } else if (0 == resultCode) {
            switch (requestCode) {
                case REQ_NETWORK_HISTORY:
                    if (data != null) {
                        // If the cancelled history's id list contains the shown network, its
                        // devices are cleared and setCount reloads it. Example: ids [3, 5] with
                        // selectedNetworkId 5 clears the page; [3] leaves it alone.
                        ArrayList<Integer> networkIds = data.getIntegerArrayList(NETWORK_ID);
                        if (networkIds != null && networkIds.contains(selectedNetworkId)) {
                            clearNetworkData();
                            networkScanViewModel.setCount(selectedNetworkId);
                        }
                    }
                    break;
                case REQ_SCAN:
                    getViewModel(EventLogger.class).logEvent(
                            AnalyticsEvent2.CONNECTED_HOME_CANCEL_CONFIRM_DIALOG);
                    break;
            }
        } else if (EulaConsentDialog.EULA_REQUEST_CODE == resultCode) {
            getNavigator().openPage(new PrivacyConsentFragment());
        }
    }

    /**
     * A finished or cancelled network scan refreshes the indicator, and every state change updates
     * the button.
     */
    public final void onNetworkScanStateChanged(TaskState state) {
        if (TaskState.FINISHED == state || TaskState.CANCELED == state) {
            networkIndicator.refresh();
        }
        updateScanButtonState();
    }

    public final void onDeviceScanStateChanged(TaskState state) {
        updateScanButtonState();
    }

    /**
     * Dropping the pending scan means a later network change does not take the awaiting branch.
     */
    public final void onWifiEnabledChanged(boolean enabled) {
        awaitingNetworkScan = false;
        updateWifiStatus();
        updateScanButtonState();
    }

    /**
     * Example: selected 5, Wi-Fi on 5, indicator reports 7, not awaiting. A running scan is
     * stopped, the page cleared, setCount(7) called once, and selected becomes 7. A second report
     * of 7 skips the clear but calls setCount(7) in the else branch. While awaiting with the same
     * id, setCount is not called at all.
     */
    public final void onNetworkChanged(NetworkLogItem networkLog) {
        if (networkLog != null) {
            int id = networkLog.getNetworkId();
            String name = networkLog.getNetworkName();
            // When the shown network is not the connected one, a running network scan is cleared,
            // or else a device scan is cancelled; at most one of the two is stopped.
            if (id != wifiViewModel.getCurrentNetworkId()) {
                if (networkScanViewModel.isFlagSet()) {
                    networkScanViewModel.clearState();
                } else if (deviceScanViewModel.isScanning()) {
                    deviceScanViewModel.cancelScan();
                }
            }
            if (id != selectedNetworkId) {
                clearNetworkData();
                networkScanViewModel.setCount(id);
            }
            if (awaitingNetworkScan) {
                awaitingNetworkScan = false;
                // A positive report time enables notification; zero or less opens the confirmation
                // dialog, whose result returns under REQ_SCAN.
                if (networkLog.getReportCreated() > 0L) {
                    networkScanViewModel.setNotifyEnabled(true);
                } else {
                    showNetworkConfirmDialog(id, name);
                }
            } else if (id == selectedNetworkId) {
                networkScanViewModel.setCount(id);
            }
            selectedNetworkId = id;
        } else {
            // A null log means no network: the id resets to -1 and the page is emptied.
            selectedNetworkId = -1;
            clearNetworkData();
        }
    }

    /**
     * The status is stored even before details exist. It is drawn here only if details are already
     * known; otherwise onNetworkInfoUpdated draws the pair later.
     */
    public final void onNetworkStatusUpdated(VulnerabilityResultLog networkStatus) {
        if (networkStatus != null) {
            networkStatuses.put(networkStatus.getMacAddress(), networkStatus);
            DeviceInfo networkInfo = networkInfos.get(networkStatus.getMacAddress());
            if (networkInfo != null) {
                updateItem(NetworkDeviceMapper.createDevice(networkInfo, networkStatus));
            }
        }
    }

    /**
     * The status lookup may give null; the item is still drawn, with null passed to the mapper.
     */
    public final void onNetworkInfoUpdated(DeviceInfo networkInfo) {
        VulnerabilityResultLog networkStatus = networkStatuses.get(networkInfo.getMac());
        networkInfos.put(networkInfo.getMac(), networkInfo);
        updateItem(NetworkDeviceMapper.createDevice(networkInfo, networkStatus));
    }

    /**
     * The parameter shadows the field, hence this.networkInfos. Entries are added or replaced one
     * by one, so MACs missing from the new list stay in the map.
     */
    public final void onNetworkInfosUpdated(List<DeviceInfo> networkInfos) {
        List<GroupedItem> devices = new ArrayList<>();
        for (DeviceInfo info : networkInfos) {
            this.networkInfos.put(info.getMac(), info);
            devices.add(NetworkDeviceMapper.createDevice(info, networkStatuses.get(info.getMac())));
        }
        updateItems(devices);
    }

    /**
     * Events are dropped while the flag is unset, which includes any time after onPause.
     */
    public final void showNetworkScanProgress(NetworkScanProgress scanData) {
        if (networkScanViewModel.isFlagSet()) {
            scanButton.setProgress(scanData.getProgress());
        }
    }

    @Override
    public ViewGroup createView(Context context) {
        return ActionBarFactory.createContainer(this, context);
    }

    @Override
    public EmsActionBar createActionBar(Context context) {
        return ActionBarFactory.createActionBar(this, context);
    }

    /**
     * Wi-Fi off gives DISABLED whatever scans run; otherwise a network scan wins over a device
     * scan, and IDLE comes last.
     */
    public final void updateScanButtonState() {
        NetworkScanButtonPageComponent.ScanState state;
        if (wifiViewModel.isWifiEnabled()) {
            if (networkScanViewModel.isFlagSet()) {
                state = NetworkScanButtonPageComponent.ScanState.SCANNING_NETWORK;
            } else if (deviceScanViewModel.isScanning()) {
                state = NetworkScanButtonPageComponent.ScanState.SCANNING_DEVICES;
            } else {
                state = NetworkScanButtonPageComponent.ScanState.IDLE;
            }
        } else {
            state = NetworkScanButtonPageComponent.ScanState.DISABLED;
        }
        scanButton.setState(state);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.connected_home_main_page;
    }

    /**
     * Only the details map is emptied, so statuses stay. Both views are cleared whichever mode is
     * active.
     */
    public final void clearNetworkData() {
        networkInfos.clear();
        networkRadar.clearDevices();
        networkSummary.clearItems();
    }

    /**
     * The flag is set before the indicator switches network, so an onNetworkChanged that follows
     * takes the awaiting branch.
     */
    public final void startNetworkScan(int networkId) {
        awaitingNetworkScan = true;
        networkIndicator.setNetworkId(networkId);
        getViewModel(ScanFacade.class).scanPath("Network scan start");
    }

    /**
     * Shows one component, hides and empties the other, and gives the toggle the icon of the mode
     * it would switch to. Any other enum value hides both.
     */
    public final void setViewMode(RadarViewSettings.ViewMode viewMode) {
        modeViewModel.setViewMode(viewMode);
        ViewBindings.setVisibleOrGone(networkRadar, RadarViewSettings.ViewMode.RADAR == viewMode);
        ViewBindings.setVisibleOrGone(networkSummary, RadarViewSettings.ViewMode.SUMMARY == viewMode);

        switch (viewMode) {
            case RADAR:
                networkSummary.clearItems();
                modeToggleButton.setImageResource(R.drawable.icon_network_list);
                break;
            case SUMMARY:
                networkRadar.clearDevices();
                modeToggleButton.setImageResource(R.drawable.icon_network_radar);
                break;
            default:
                break;
        }
        appBarContainer.setExpanded(true, true);
    }

    public final void updateWifiStatus() {
        boolean wifiOn = wifiViewModel.isWifiEnabled();
        wifiStatusComponent.setWifiEnabled(wifiOn);
        appBarContainer.setExpanded(true, true);
    }

    public final void initWifiStatus(View root) {
        wifiStatusComponent = root.findViewById(R.id.connected_home_wifi_status);
        wifiStatusComponent.attachLifecycleOwner(this);
        wifiStatusComponent.setOnClickListener(v -> SettingsIntents.openWifiSettings());
    }

    private void refreshIndicator() {
        networkIndicator.refresh();
    }

    /**
     * Applies the saved mode at once. It must run after the radar and summary are bound, as
     * onViewCreated orders it, because setViewMode uses both.
     */
    public final void initToggleButton(View root) {
        modeToggleButton = root.findViewById(R.id.connected_home_action_toggle_mode);
        modeToggleButton.setOnClickListener(this::onToggleModeClick);
        setViewMode(modeViewModel.getViewMode());
    }

    private void popBackStack() {
        getNavigator().getPageState().popBackStack();
    }

    public final void showNetworkConfirmDialog(int networkId, String ssid) {
        ConfirmScanFragment confirmFragment = ConfirmScanFragment.newInstance(networkId, ssid);
        confirmFragment.showChild(this, REQ_SCAN);
    }

    /**
     * Progress is applied only while a device scan runs.
     */
    public final void showDeviceScanProgress(ScanResultEntry data) {
        if (deviceScanViewModel.isScanning()) {
            scanButton.setProgress(data.getLevel());
        }
    }

    /**
     * Static entry used by the action bar menu's anonymous listener.
     */
    public static void showSettings(ConnectedHomeFragment fragment) {
        fragment.openSettingsPage();
    }

    public final void openSettingsPage() {
        getNavigator().openPage(new ConnectedHomeSettingsFragment());
    }

    /**
     * Routes one merged device to the visible component: the radar updates it in place, while the
     * summary receives addItem.
     */
    public final void updateItem(GroupedItem deviceSummary) {
        switch (modeViewModel.getViewMode()) {
            case RADAR:
                networkRadar.onDeviceUpdated(deviceSummary);
                break;
            case SUMMARY:
                networkSummary.addItem(deviceSummary);
                break;
            default:
                break;
        }
    }

    public final void updateItems(List<GroupedItem> deviceSummaries) {
        switch (modeViewModel.getViewMode()) {
            case RADAR:
                networkRadar.onDevicesChanged(deviceSummaries);
                break;
            case SUMMARY:
                networkSummary.setItems(deviceSummaries);
                break;
            default:
                break;
        }
    }

    /**
     * Each call casts the container to EmsActionBar, so getContainer must return that view;
     * anything else throws ClassCastException.
     */
    public final void setupActionBar() {
        ((EmsActionBar) getContainer()).setTitle(R.string.connected_home_feature);
        ((EmsActionBar) getContainer()).setHelpPage(ConnectedHomeLinks.connectedHomePage);
        ((EmsActionBar) getContainer()).setMoreMenuProvider(new ActionBarListener() {
            @Override
            public void onCreateMenu(Menu menu) {
                menu.add(0, R.id.feature_settings, 1, R.string.menu_settings);
            }

            @Override
            public boolean onMenuItemClick(MenuItem item) {
                boolean handled = false;
                // Only the settings item is handled; any other id returns false.
                if (R.id.feature_settings == item.getItemId()) {
                    ConnectedHomeFragment.showSettings(ConnectedHomeFragment.this);
                    handled = true;
                }
                return handled;
            }

            @Override
            public int getMenuStyle() {
                return PopupMenuStyles.getPopupMenuStyle(this);
            }
        });
    }

    public final void setupDescription(View root) {
        TextView textView = root.findViewById(R.id.tv_feature_description);
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        // A highlight colour of 0 is fully transparent, so tapped links show no highlight.
        textView.setHighlightColor(0);
        textView.setText(MarkupSpanner.applyFormatting(
                ResourceHelper.getString2(R.string.connected_home_description),
                R.color.aura_normal, false, this::openLearnMore));
        ((ImageView) root.findViewById(R.id.iv_feature_icon)).setImageResource(R.drawable.featureicon_connectedhome);
    }

    public final void setupHeader(View root) {
        appBarContainer = root.findViewById(R.id.connected_home_header);
        setScrollableHeader(appBarContainer);
    }

    /**
     * Indicator changes call onNetworkChanged, and a tap on the indicator opens the history.
     */
    public final void setupNetworkIndicator(View root) {
        networkIndicator = root.findViewById(R.id.connected_home_network_indicator);
        networkIndicator.attachLifecycleOwner(this);
        networkIndicator.setNetworkChangedListener(this::onNetworkChanged);
        networkIndicator.setIndicatorClickListener(this::onIndicatorClick);
    }

    public final void setupNetworkRadar(View root) {
        networkRadar = root.findViewById(R.id.connected_home_network_radar);
        networkRadar.attachLifecycleOwner(this);
        networkRadar.setItemSelectedListener(this::openNetworkDetails);
    }

    public final void setupScanButton(View root) {
        scanButton = root.findViewById(R.id.connected_home_network_scan_button);
        scanButton.attachLifecycleOwner(this);
        scanButton.setButtonClickListener(this::onScanButtonClick);
    }

    public final void setupNetworkSummary(View root) {
        networkSummary = root.findViewById(R.id.connected_home_network_summary);
        networkSummary.attachLifecycleOwner(this);
        networkSummary.setItemSelectedListener(this::openNetworkDetails);
    }

    @Override
    public ViewGroup getContainer() {
        return PageRootHelper.getRootViewGroup(this);
    }
}
