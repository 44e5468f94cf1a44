/*
 * Shows which network a scan belongs to, with its name and how long ago it was scanned, or
 * not-connected and not-scanned texts when no network can be chosen. onInit observes two things:
 * connection-state changes call refresh(), which only clears the device list model's items, and
 * changes to the network log list pick the network to show. The chosen id lives in networkId,
 * survives saved state and steers the next pick, and each pick is reported to the network-changed
 * listener. Taps on the pick action go to the indicator click listener.
 */
package com.quanorix.ems.connectedhome.gui.components;

import androidx.lifecycle.LifecycleOwner;
import android.content.Context;
import android.os.Bundle;
import android.text.format.DateUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quanorix.ems2.tele2.R;
import com.quanorix.uiframework.pages.PageComponent;

import java.util.ArrayList;
import java.util.List;

import unnamed.CollectionUtils;
import unnamed.DeviceListViewModel;
import unnamed.ConnectedHomeViewModel;
import unnamed.NetworkLogItem;
import unnamed.ResourceHelper;
import unnamed.StringUtils2;
import androidx.lifecycle.Observer;

public class NetworkIndicatorPageComponent extends PageComponent implements View.OnClickListener {

    /**
     * Id of the network shown, -1 when none; onNetworksChanged prefers it over the connected
     * network's id while the list has items.
     */
    public int networkId = -1;
    public ConnectedHomeViewModel networkRepository;
    public DeviceListViewModel scanRepository;
    public View.OnClickListener indicatorClickListener;
    public NetworkChangedListener networkChangedListener;


    @Override
    public int getLayout() {
        return R.layout.network_indicator;
    }

    public NetworkIndicatorPageComponent(@NonNull Context context) {
        super(context);
    }

    public NetworkIndicatorPageComponent(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public NetworkIndicatorPageComponent(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Kept as fields so the same observer instances are the ones passed to observe() in onInit.
     */
    public Observer<Boolean> scanStateObserver = this::onScanStateChanged;

    public Observer<List<NetworkLogItem>> networksObserver =  this::onNetworksChanged;

    @Override
    public void onInit(@NonNull LifecycleOwner lifecycleOwner, @NonNull Context context) {

        networkRepository = getViewModel(ConnectedHomeViewModel.class);
        networkRepository.getConnectionState().observe(lifecycleOwner, scanStateObserver);

        scanRepository = getViewModel(DeviceListViewModel.class);
        scanRepository.getItems().observe(lifecycleOwner, networksObserver);
    }

    /**
     * Collects names in list order; a null list gives an empty list, and duplicate names are kept.
     */
    public final List<String> getNetworkNames(List<NetworkLogItem> items) {
        List<String> networkNames = new ArrayList<>();
        if(items != null) {
            for(NetworkLogItem item : items) {
                networkNames.add(item.getNetworkName());
            }
        }

        return networkNames;
    }

    /**
     * generate network name if connected network wasn't known, otherwise use provided network name
     */
    public final String resolveNetworkName(List<NetworkLogItem> items) {

        String networkName = networkRepository.getCurrentNetworkName();

        // A null name or the platform's unknown-SSID placeholder means the connected name can't be
        // used, so a default name is built that no logged network already uses.
        if (networkName == null || networkName.equals("<unknown ssid>")) {

            networkName = ResourceHelper.getString(R.string.home_network);
            List<String> names = getNetworkNames(items);
            if (names.contains(networkName)) {
                // Tries numbered variants from 1 upward until one is free: if the default and
                // variant 1 are taken but variant 2 is not, the result is variant 2.
                int i = 1;
                do {
                    networkName = ResourceHelper.getString(R.string.home_network_parametrized, i++);
                } while (names.contains(networkName));
            }
        }

        return networkName;
    }

    public final void onNetworksChanged(List<NetworkLogItem> items) {
        boolean isEmpty = CollectionUtils.isNullOrEmpty(items);
        // The stored id is used only when it is set and the list has items; otherwise the
        // connected network's id is used.
        int id = networkId != -1 && !isEmpty ? networkId : networkRepository.getCurrentNetworkId();

        NetworkLogItem current = null;

        if(!isEmpty) {
            for(NetworkLogItem item : items) {
                if(item.getNetworkId() == id) {
                    current = item;
                    break;
                }
            }
        }


        // Example with connected id 7 and list ids 3 and 5: if the stored id is -1, id becomes 7,
        // nothing matches, and 7 is the connected network, so a new item is built with a resolved
        // name. If the stored id is 9, 9 is not connected, so the first item (id 3) is shown. With
        // an empty list and no connected network, current stays null.
        if(current == null) {
            if(id != -1 && id == networkRepository.getCurrentNetworkId()) {
                current = new NetworkLogItem();
                current.setNetworkId(id);
                current.setNetworkName(resolveNetworkName(items));
            } else if(!isEmpty) {
                current = items.get(0);
            }
        }

        setNetwork(current);
    }

    private void setNetwork(NetworkLogItem item) {

        // A null item resets the id to -1 and shows the not-connected and not-scanned texts; the
        // listener is still called, with null.
        networkId = item != null ? item.getNetworkId() : -1;

        ((TextView)findViewById(R.id.network_indicator_network_name)).setText(item != null ?
                item.getNetworkName() : ResourceHelper.getString(R.string.network_not_connected));

        ((TextView)findViewById(R.id.network_indicator_network_time)).setText(item != null ?
                formatScanTime(item.getReportCreated()) : ResourceHelper.getString(R.string.network_not_scanned));

        if(networkChangedListener != null) {
            networkChangedListener.onNetworkChanged(item);
        }
    }

    public final String formatScanTime(long time) {
        // A positive time shows a span relative to now at minute resolution, with its digits
        // passed through toLatinDigits; zero and negative times both show the not-scanned text.
        if (time > 0) {
            CharSequence formatted = DateUtils.getRelativeTimeSpanString(time, System.currentTimeMillis(), DateUtils.MINUTE_IN_MILLIS);
            return StringUtils2.ArabicDigits.toLatinDigits(formatted.toString());
        } else if (time == 0) {
            return ResourceHelper.getString(R.string.network_not_scanned);
        } else {
            return ResourceHelper.getString(R.string.network_not_scanned);
        }
    }

    public final void onScanStateChanged(boolean scanInProgress) {
        refresh();
    }

    public void refresh() {
        // Only clears the device list model's items; nothing here redraws the view directly.
        scanRepository.clearItems();
    }

    public int getNetworkId() {
        return networkId;
    }

    @Override
    public void onClick(View view) {
        if (indicatorClickListener != null) {
            indicatorClickListener.onClick(view);
        }
    }

    public void setIndicatorClickListener(View.OnClickListener listener) {
        indicatorClickListener = listener;
    }

    public void setNetworkChangedListener(NetworkChangedListener listener) {
        networkChangedListener = listener;
    }

    @Override
    public void onRestoreCustomState(@Nullable Bundle customState) {
        if (customState != null) {
            // Restores the id saved under the same key in onSaveCustomState, or -1 when the key is
            // missing, before refreshing.
            networkId = customState.getInt("network_id", -1);
        }
        refresh();
    }

    @Override
    public void onSaveCustomState(@NonNull Bundle customState) {
        customState.putInt("network_id", networkId);
    }

    @Override
    public void onLifecycleAttached(LifecycleOwner lifecycleOwner) {
        // Only the pick action view sends taps to onClick.
        findViewById(R.id.network_indicator_action_pick).setOnClickListener(this);
    }

    public void setNetworkId(int networkId) {
        // Stored before refresh() so the next list update prefers this id.
        this.networkId = networkId;
        refresh();
    }

    public interface NetworkChangedListener {
        void onNetworkChanged(NetworkLogItem item);
    }
}
