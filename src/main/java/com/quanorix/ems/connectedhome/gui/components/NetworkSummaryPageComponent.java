/*
 * Keeps a RecyclerView list of GroupedItem entries. The list holds one current selection plus up
 * to three section headers, and the headers shown depend on how the NotificationItem entries are
 * flagged. addItem and setItems change the adapter contents and then call updateHeaders, which
 * adds or removes the three summary items made by NetworkDeviceMapper.createSummary. The adapter
 * is only built in onLifecycleAttached, so every list method needs that call first. Selection goes
 * out through notifySelected to the ItemSelectedListener, and the only caller is the adapter's
 * bindItem.
 */
package com.quanorix.ems.connectedhome.gui.components;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quanorix.ems2.tele2.R;
import com.quanorix.uiframework.pages.PageComponent;

import java.util.ArrayList;
import java.util.List;

import unnamed.ItemListAdapter;
import unnamed.GroupedItem;
import unnamed.ItemListAdapter;
import androidx.lifecycle.LifecycleOwner;
import unnamed.NetworkDeviceMapper;
import unnamed.NotificationItem;
import unnamed.StringUtils2;

public class NetworkSummaryPageComponent extends PageComponent {
    /**
     * Network selected listener.
     */
    public interface ItemSelectedListener {
        /**
         * Called when network is selected.
         * @param networkId The network id.
         */
        void onItemSelected(String networkId);
    }

    /**
     * Holds the most recent NotificationItem with isAutoCancel true. If setItems finds none, it
     * holds the router device made by createRouterDevice, and it is null after clearItems.
     */
    public NotificationItem selectedNetwork;
    /**
     * Null until onLifecycleAttached creates it.
     */
    public ItemListAdapter listAdapter;
    public ItemSelectedListener itemSelectedListener;

    /**
     * Instantiates a new Network summary page component.
     *
     * @param context The application context.
     */
    public NetworkSummaryPageComponent(@NonNull Context context) {
        super(context);
    }

    /**
     * Instantiates a new Network summary page component.
     *
     * @param context The application context.
     * @param attrs The view attributes.
     */
    public NetworkSummaryPageComponent(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Instantiates a new Network summary page component.
     *
     * @param context The application context.
     * @param attrs The view attributes.
     * @param defStyleAttr The view style resource id.
     */
    public NetworkSummaryPageComponent(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public int getLayout() {
        return R.layout.network_summary;
    }

    /**
     * updateHeaders passes a newly created summary object on every call. Removal therefore only
     * finds an earlier header if the adapter matches items by equality rather than by identity.
     */
    private void setHeaderVisible(GroupedItem item, boolean visible) {
        if (visible) {
            listAdapter.add(item);
        } else {
            listAdapter.remove(item);
        }
    }

    public final void notifySelected(String networkId) {
        // Reading the field into a local means the null check and the call use the same listener.
        ItemSelectedListener listener = itemSelectedListener;
        if (listener != null) {
            listener.onItemSelected(networkId);
        }
    }

    /**
     * Add network device/item.
     *
     * @param box The network device.
     */
    public void addItem(GroupedItem box) {
        // Only auto-cancel notifications replace the selection. The previous selection is taken
        // out only when its label is blank, so a labelled earlier selection stays in the list
        // beside the new one.
        if (box instanceof NotificationItem) {
            NotificationItem notification = (NotificationItem)box;
            if (notification.isAutoCancel()) {
                if (selectedNetwork != null && StringUtils2.isBlank(selectedNetwork.getLabel())) {
                    listAdapter.remove(selectedNetwork);
                }
                selectedNetwork = notification;
            }
        }

        // Every item is added whatever its type, including a new selection, and the headers are
        // then recomputed.
        listAdapter.add(box);
        updateHeaders();
    }

    /**
     * Update network devices/items with new list.
     * @param discoveredNetworks The discovered networks.
     */
    public void setItems(List<GroupedItem> discoveredNetworks) {
        // For example, with no selection and the input [A auto-cancel, B, C]: a router entry is
        // created, and A replaces it, removing it from the adapter if its label is blank. The list
        // becomes [B, C, A]. Entries that are not NotificationItem are dropped.
        if (selectedNetwork == null) {
            selectedNetwork = NetworkDeviceMapper.createRouterDevice();
        }
        List<GroupedItem> networkList = new ArrayList<>();
        if (discoveredNetworks != null && !discoveredNetworks.isEmpty()) {
            for (GroupedItem item : discoveredNetworks) {
                if (item instanceof NotificationItem) {
                    NotificationItem notification = (NotificationItem)item;
                    if (notification.isAutoCancel()) {
                        // selectedNetwork is never null here, so unlike addItem no null check is
                        // needed.
                        if (StringUtils2.isBlank(selectedNetwork.getLabel())) {
                            listAdapter.remove(selectedNetwork);
                        }
                        selectedNetwork = notification;
                    } else {
                        networkList.add(notification);
                    }
                }
            }
        }
        // The selection always goes last, after all the other networks.
        networkList.add(selectedNetwork);
        // This replaces the whole adapter contents, which also drops any headers, so updateHeaders
        // must run afterwards to put them back.
        listAdapter.setItems(networkList);
        updateHeaders();
    }

    public final void updateHeaders() {
        //Update headers...
        boolean hasNotifications = false;
        boolean hasOnGoingEvents = false;
        boolean hasOtherEvents = false;
        // Each notification sets one flag. Auto-cancel sets header 0, ongoing or silent sets
        // header 1, and anything else sets header 2. The scan stops early once all three flags are
        // set.
        for (GroupedItem box : listAdapter.getItemList()) {
            if (!(box instanceof NotificationItem)) {
                continue;
            }
            NotificationItem notification = (NotificationItem)box;
            if (notification.isAutoCancel()) {
                hasNotifications = true;
            } else if (notification.isOngoing() || notification.isSilent()) {
                hasOnGoingEvents = true;
            } else {
                hasOtherEvents = true;
            }

            if (hasNotifications && hasOnGoingEvents && hasOtherEvents) {
                break;
            }
        }
        setHeaderVisible(NetworkDeviceMapper.createSummary(0), hasNotifications);
        setHeaderVisible(NetworkDeviceMapper.createSummary(1), hasOnGoingEvents);
        setHeaderVisible(NetworkDeviceMapper.createSummary(2), hasOtherEvents);
    }

    /**
     * Removes all devices/items.
     */
    public void clearItems() {
        // Once this is cleared, the next setItems creates a new router entry.
        selectedNetwork = null;
        listAdapter.clear();
        updateHeaders();
    }

    /**
     * Sets the network selected listener.
     * @param listener The listener.
     */
    public void setItemSelectedListener(ItemSelectedListener listener) {
        this.itemSelectedListener = listener;
    }

    @Override
    public void onLifecycleAttached(LifecycleOwner lifecycleOwner) {
        super.onLifecycleAttached(lifecycleOwner);
        RecyclerView list = findViewById(R.id.network_summary_network_device_list);
        list.setLayoutManager(new LinearLayoutManager(getContext()));
        // bindItem reports each bound item's label as the selected network id, so the listener
        // fires whenever a row is bound, with no tap involved.
        listAdapter = new ItemListAdapter(list, R.layout.network_device_content_list_item_summary) {
            @Override
            public void bindItem(View itemView, final GroupedItem box) {
                notifySelected(box.getLabel());
            }
        };
    }
}
