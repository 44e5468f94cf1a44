/*
 * Detail page for one device on a scanned network, identified by a network id and a device id kept
 * in the fragment arguments. onCreate wires three view models: connection-state changes and device
 * updates redraw the header through updateViews, vulnerability logs fill the adapter, and
 * loadDevice starts the load. Updates for other devices are dropped by comparing their MAC with
 * the device id. Editing goes through EditNetworkDeviceDialog with request code 1; a positive
 * result changes the local device and hands it to deviceViewModel. A long press ignores one
 * vulnerability and saves the log through vulnerabilityViewModel.
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quanorix.commontools.core.module.modules.analytics.AnalyticsName;
import com.quanorix.ems.connectedhome.core.common.entities.Category;
import com.quanorix.ems.guipages.actionbars.EmsActionBar;
import com.quanorix.ems.guipages.bottombars.EmsButtonsBottomBar;
import com.quanorix.ems2.tele2.R;

@AnalyticsName("Connected Home - Device Detail")
public class ConnectedHomeDeviceDetailFragment extends PageCommonFragment implements ActionBarProvider, BottomBarHost {
    /**
     * Recreated in each onViewCreated; it holds the cards built from vulnerabilityInfo.
     */
    public ThreatListAdapter vulnerabilityAdapter;
    /**
     * Stays null until an update whose MAC matches the device id arrives; updateViews draws
     * nothing until then.
     */
    public DeviceInfo device;
    /**
     * Null until a matching log arrives; long-press items exist only after it is set, because
     * cards are only ever built from a non-null log.
     */
    public VulnerabilityResultLog vulnerabilityInfo;
    public ConnectedHomeViewModel networkViewModel;
    public NetworkScanViewModel deviceViewModel;
    public DevicesScanViewModel vulnerabilityViewModel;

    /**
     * Both ids go into the argument bundle, which Android keeps across fragment recreation.
     */
    public static ConnectedHomeDeviceDetailFragment newInstance(int networkId, String deviceId) {
        ConnectedHomeDeviceDetailFragment fragment = new ConnectedHomeDeviceDetailFragment();
        fragment.putArguments(networkId, deviceId);
        return fragment;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.connected_home_detail_page;
    }

    @Override
    public EmsActionBar createActionBar(Context context) {
        return ActionBarFactory.createActionBar(this, context);
    }

    @Override
    public ViewGroup createView(Context context) {
        return ActionBarFactory.createContainer(this, context);
    }

    @Override
    public EmsButtonsBottomBar createBottomBar(Context context) {
        return BottomBarFactory.createBottomBar(this, context);
    }

    @Override
    public ViewGroup createContentView(Context context) {
        return BottomBarFactory.createContainer(this, context);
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
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        ((EmsActionBar)getContainer()).setTitle(R.string.network_device);
        ((EmsActionBar)getContainer()).setHelpPage(ConnectedHomeLinks.connectedHomePage);
        ((EmsActionBar)getContainer()).addIconButton(R.id.action_bar_icon_button_edit, R.drawable.header_edit, v -> onEditClick(v));

        vulnerabilityAdapter = new ThreatListAdapter(R.layout.vulnerability);
        vulnerabilityAdapter.setListener(new ThreatListAdapter.OnItemClickListener() {
            @Override
            public void onItemLongClick(View view, int position, ListItemBuilder item) {
                // The item's priority is passed as the key of the vulnerability to ignore, then
                // the whole modified log is written back.
                getVulnerabilityInfo(ConnectedHomeDeviceDetailFragment.this).ignore(item.getPriority());
                getVulnerabilityViewModel(ConnectedHomeDeviceDetailFragment.this)
                        .update(getVulnerabilityInfo(ConnectedHomeDeviceDetailFragment.this));
            }

            // A plain tap does nothing; only a long press acts on a vulnerability.
            @Override
            public void onItemClick(View view, int position, ListItemBuilder item) {

            }
        });

        RecyclerView vulnerabilitiesList = view.findViewById(R.id.connected_home_detail_vulnerabilities_list);
        vulnerabilitiesList.setLayoutManager(new LinearLayoutManager(getContext()));
        // The list does not scroll on its own inside the page, and with no item animator,
        // resubmitted cards replace the old ones without animation.
        vulnerabilitiesList.setNestedScrollingEnabled(false);
        vulnerabilitiesList.setItemAnimator(null);
        vulnerabilitiesList.setAdapter(vulnerabilityAdapter);

        // Draws data that reached the fields before this view existed, since updateViews returns
        // early while there is no view.
        updateViews();
        if (vulnerabilityInfo != null) {
            vulnerabilityAdapter.submitItems(ScanCardMapper.buildCards(vulnerabilityInfo.getVulnerabilities()));
        }

        LocaleUtils.refreshView(view);
    }

    /**
     * Does nothing until a device has loaded. Request code 1 must match the check in onFragmentResult.
     */
    private void onEditClick(View view) {
        if (device != null) {
            EditNetworkDeviceDialog.newInstance(device)
                    .showChild(this, 1);
        }
    }

    @Override
    public void onFragmentResult(int requestCode, int resultCode, @Nullable Bundle data) {
        // Only request 1 with BUTTON_POSITIVE (-1) and non-null data counts; a cancel or any other
        // request code leaves the device untouched.
        if (1 == requestCode
                && DialogInterface.BUTTON_POSITIVE == resultCode && data!=null) {
            // Bundle.getInt returns 0 when the key is absent, so a missing category is looked up
            // as id 0.
            int category = data.getInt("network_device_category");
            String name = data.getString("network_device_name");

            if (device != null) {
                device.setCategory(Category.getById(category));
                device.setName(name);

                updateViews();
                // Hands the edited device to the view model once the page itself has been redrawn.
                deviceViewModel.setSelected(device);
            }
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // getViewModel is called for ConnectedHomeViewModel here and again on the next line; the
        // observer and the field both use the object it returns.
        getViewModel(ConnectedHomeViewModel.class).getConnectionState().observe(this, isNetworkDetected -> this.onNetworkChanged(isNetworkDetected));
        networkViewModel = getViewModel(ConnectedHomeViewModel.class);

        deviceViewModel = getViewModel(NetworkScanViewModel.class);
        deviceViewModel.getDevice().observe(this, deviceInfo -> onDeviceChanged(deviceInfo));

        vulnerabilityViewModel = getViewModel(DevicesScanViewModel.class);
        vulnerabilityViewModel.getVulnerabilityLiveData().observe(this, log -> onVulnerabilityChanged(log));

        // Runs after all three observers are attached. The ids come from the arguments, which give
        // 0 and null when newInstance was not used.
        deviceViewModel.loadDevice(getNetworkId(), getDeviceId());
    }

    /**
     * The flag itself is ignored; any change redraws, which also re-evaluates the web-interface
     * button that depends on the current network id.
     */
    public final void onNetworkChanged(boolean isNetworkDetected) {
        updateViews();
    }

    public final void onDeviceChanged(DeviceInfo device) {
        String deviceId = getDeviceId();

        // The device id is a MAC address, so updates for other devices, and null updates, leave
        // the current device as it is.
        if (device != null && device.getMac().equals(deviceId)) {
            this.device = device;
            updateViews();
        }
    }

    public final void onVulnerabilityChanged(VulnerabilityResultLog info) {
        // Same filter for vulnerability logs: only a log whose MAC equals the device id replaces
        // the cards.
        if (info!=null && info.getMacAddress().equals(getDeviceId())) {
            this.vulnerabilityInfo = info;

            vulnerabilityAdapter.submitItems(ScanCardMapper.buildCards(info.getVulnerabilities()));
        }
    }

    public final void updateViews() {
        // Nothing is drawn while the view or the device is missing; a later call from
        // onViewCreated or from an observer fills the page in.
        View view = getView();

        if (view!=null && device!=null) {
            // The mapper packs device fields into item slots: channel id is the manufacturer, tag
            // the model, action label the name, and the first, second and third lines the last
            // seen, IP and MAC.
            NotificationItem item = NetworkDeviceMapper.createDevice(device, null);

            ((ImageView)view.findViewById(R.id.connected_home_detail_category_icon))
                    .setImageResource(item.getCategoryIcon());

            TextView manufacturer = view.findViewById(R.id.connected_home_detail_manufacturer);
            manufacturer.setText(item.getChannelId());
            // A blank manufacturer hides its row instead of leaving an empty line; the model below
            // is handled the same way.
            ViewBindings.setVisibleOrGone(manufacturer,
                    !StringUtils2.isBlank(item.getChannelId()));

            TextView model = view.findViewById(R.id.connected_home_detail_model);
            model.setText(item.getTag());
            ViewBindings.setVisibleOrGone(model,
                    !StringUtils2.isBlank(item.getTag()));

            ((TextView)view.findViewById(R.id.connected_home_detail_category_name))
                    .setText(item.getCategoryName());

            TextView detailName = view.findViewById(R.id.connected_home_detail_device_name);
            detailName.setText(item.getActionLabel());

            // The star is shown only for NEW trust status; otherwise null is passed on, which
            // clears a star left from an earlier draw.
            Drawable starIcon = ( DeviceInfo.TrustStatus.NEW == item.getCategory()) ?
                    ResourceHelper.getDrawable2(R.drawable.ic_star) : null;
            if (starIcon != null) {
                // The star is sized to 85% of the line height; for example, a 40 px line height
                // gives (int)34.0 = 34 px square. setCompoundDrawables uses the drawable's own
                // bounds, so setBounds is required.
                int starSize = (int)(detailName.getLineHeight() * 0.85f);
                starIcon.setBounds(0,0, starSize, starSize);
            }
            detailName.setCompoundDrawables(starIcon, null, null, null);
            detailName.setCompoundDrawablePadding(ResourceHelper
                    .getDimensionPixelSize(R.dimen.divider_width_bold));

            ((TextView)view.findViewById(R.id.connected_home_detail_last_seen))
                    .setText(ResourceHelper
                            .getFormattedHtml(R.string.network_device_last_seen, item.getFirstLine()));
            ((TextView)view.findViewById(R.id.connected_home_detail_ip_address))
                    .setText(ResourceHelper
                            .getFormattedHtml(R.string.network_device_ip_address, item.getSecondLine()));
            ((TextView)view.findViewById(R.id.connected_home_detail_mac_address))
                    .setText(ResourceHelper
                            .getFormattedHtml(R.string.network_device_mac_address, item.getThirdLine()));

            ((TextView)view.findViewById(R.id.connected_home_detail_platform))
                    .setText(ResourceHelper
                            .getFormattedHtml(R.string.network_device_platform, ResourceHelper.getHtml(item.getSummaryResId())));

            // The web interface button is offered only for the current network and only when the
            // device has a URL. Otherwise the right button is hidden.
            if (networkViewModel.getCurrentNetworkId() == getNetworkId()) {
                if (!StringUtils2.isBlank(device.getUrl())) {
                    ((EmsButtonsBottomBar)getBottomBarView()).setRightButtonText(R.string.action_open_web_interface);
                    ((EmsButtonsBottomBar)getBottomBarView()).setRightClickListener(this::openWebInterface);
                } else {
                    ((EmsButtonsBottomBar)getBottomBarView()).setRightButtonVisible(false);
                }
            } else {
                ((EmsButtonsBottomBar)getBottomBarView()).setRightButtonVisible(false);
            }
        }
    }

    private void openWebInterface(View view) {
        // Safe from null only because this listener is attached inside updateViews, after the
        // device check.
        ActivityUtils.openWebUrl(device.getUrl());
    }

    public final void putArguments(int networkId, String deviceId) {
        // Starts from the existing arguments, so other keys already in the bundle are kept.
        Bundle args = getArgumentsOrEmpty();
        args.putInt("network_id", networkId);
        args.putString("device_id", deviceId);
        setArguments(args);
    }

    public final int getNetworkId() {
        // 0 when the argument is missing.
        return  getArgumentsOrEmpty().getInt("network_id");
    }

    public final String getDeviceId() {
        // Null when the argument is missing; then equals(null) is false in both filters, so no
        // device or log is ever shown.
        return getArgumentsOrEmpty().getString("device_id");
    }

    /**
     * Static accessors used by the anonymous list listener.
     */
    public static VulnerabilityResultLog getVulnerabilityInfo(ConnectedHomeDeviceDetailFragment $this) {
        return $this.vulnerabilityInfo;
    }

    public static DevicesScanViewModel getVulnerabilityViewModel(ConnectedHomeDeviceDetailFragment $this) {
        return $this.vulnerabilityViewModel;
    }
}
