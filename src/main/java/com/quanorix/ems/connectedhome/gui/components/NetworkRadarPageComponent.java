/*
 * Draws a device radar: one router view above two arc-shaped lists, one for current devices and
 * one for past devices, each with left and right arrows. Notification items are sorted by their
 * flags: isAutoCancel marks the router, isOngoing or isSilent puts an item in the current list,
 * and anything else goes to the past list. onDevicesChanged applies this to a whole list, and
 * onDeviceUpdated to one item. onLifecycleAttached looks up the views and builds both adapters, so
 * it must run before any device update or clearDevices. Taps on the router send its label to the
 * item-selected listener.
 */
package com.quanorix.ems.connectedhome.gui.components;

import androidx.lifecycle.LifecycleOwner;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quanorix.ems.gui.view.ArcRecyclerView;
import com.quanorix.ems2.tele2.R;
import com.quanorix.uiframework.pages.PageComponent;

import java.util.ArrayList;
import java.util.List;

import unnamed.DeviceInfo;
import unnamed.DeviceListAdapter2;
import unnamed.GroupedItem;
import unnamed.ItemListAdapter;
import unnamed.NetworkDeviceMapper;
import unnamed.NotificationItem;
import unnamed.ResourceHelper;
import unnamed.ViewBindings;

public class NetworkRadarPageComponent extends PageComponent {

    public interface ItemSelectedListener {
        void onItemSelected(String label);
    }

    /**
     * Router shown in the top view, or null while that view is hidden; onDevicesChanged keeps it
     * when a new list brings no router item.
     */
    public NotificationItem router;
    public View routerLabel;
    public View routerDeviceView;

    public DeviceListAdapter2 currentDevicesAdapter;
    public ArcRecyclerView currentDeviceList;
    public View currentListLabel;
    public View currentLeftButton;
    public View currentRightButton;

    public DeviceListAdapter2 pastDevicesAdapter;
    public ArcRecyclerView pastDeviceList;
    public View pastListLabel;
    public View pastLeftButton;
    public View pastRightButton;

    @Override
    public void onLifecycleAttached(LifecycleOwner lifecycleOwner) {
        super.onLifecycleAttached(lifecycleOwner);

        routerLabel = findViewById(R.id.network_radar_router_network_device_label);
        routerDeviceView = findViewById(R.id.network_radar_router_network_device);

        currentListLabel = findViewById(R.id.network_radar_current_network_device_list_label);
        currentDeviceList = findViewById(R.id.network_radar_current_network_device_list);
        // Both lists use the same item layout; the count listeners set below hide a list's label
        // whenever its adapter holds no items.
        currentDevicesAdapter = new ItemListAdapter(currentDeviceList, R.layout.network_device_content_list_item_radar) {
            @Override
            public void bindItem(View view, GroupedItem item) {
                dispatchSelection(NetworkRadarPageComponent.this, item.getLabel());
            }
        };

        currentDevicesAdapter.setCountListener(this::setCurrentListLabelVisible);

        pastListLabel = findViewById(R.id.network_radar_past_network_device_list_label);
        pastDeviceList = findViewById(R.id.network_radar_past_network_device_list);
        pastDevicesAdapter = new ItemListAdapter(pastDeviceList, R.layout.network_device_content_list_item_radar) {
            @Override
            public void bindItem(View view, GroupedItem item) {
                dispatchSelection(NetworkRadarPageComponent.this, item.getLabel());
            }
        };

        pastDevicesAdapter.setCountListener(this::setPastListLabelVisible);

        // One listener serves all four arrows; onNavigationClick tells them apart by view id.
        View.OnClickListener listener = this::onNavigationClick;

        currentLeftButton = findViewById(R.id.network_radar_current_network_devices_button_left);
        currentLeftButton.setOnClickListener(listener);

        currentRightButton = findViewById(R.id.network_radar_current_network_devices_button_right);
        currentRightButton.setOnClickListener(listener);

        pastLeftButton = findViewById(R.id.network_radar_past_network_devices_button_left);
        pastLeftButton.setOnClickListener(listener);

        pastRightButton = findViewById(R.id.network_radar_past_network_devices_button_right);
        pastRightButton.setOnClickListener(listener);

        // Each list reports its new position when the position changes, which drives the
        // visibility of its arrows.
        currentDeviceList.setPositionChangedListener(this::updateCurrentButtons);
        pastDeviceList.setPositionChangedListener(this::updatePastButtons);
    }

    public ItemSelectedListener itemSelectedListener;

    private void setCurrentListLabelVisible(int count) {
        ViewBindings.setVisibleOrGone(currentListLabel, count > 0);
    }

    private void setPastListLabelVisible(int count) {
        ViewBindings.setVisibleOrGone(pastListLabel, count > 0);
    }

    /**
     * Each arrow moves one step and stops at the ends: the left arrow needs pos above 0, and the
     * right arrow needs pos below getItemCount() - 1. With getItemCount() returning 3 and pos at 2, pressing right does
     * nothing.
     */
    private void onNavigationClick(View view) {
        int pos;
        switch(view.getId()) {
            case R.id.network_radar_current_network_devices_button_left:
                pos = currentDeviceList.getCurrentPosition();
                if(pos > 0) {
                    currentDeviceList.smoothScrollToPosition(--pos);
                }
                break;
            case R.id.network_radar_current_network_devices_button_right:
                pos = currentDeviceList.getCurrentPosition();
                if(pos < currentDevicesAdapter.getItemCount() - 1) {
                    currentDeviceList.smoothScrollToPosition(++pos);
                }
                break;
            case R.id.network_radar_past_network_devices_button_left:
                pos = pastDeviceList.getCurrentPosition();
                if(pos > 0) {
                    pastDeviceList.smoothScrollToPosition(--pos);
                }
                break;
            case R.id.network_radar_past_network_devices_button_right:
                pos = pastDeviceList.getCurrentPosition();
                if(pos < pastDevicesAdapter.getItemCount() - 1) {
                    pastDeviceList.smoothScrollToPosition(++pos);
                }
                break;
        }
    }

    /**
     * Uses the same bounds as onNavigationClick: the left arrow is hidden at 0, and the right
     * arrow is hidden once the position reaches getItemCount() - 1.
     */
    private void updateCurrentButtons(int position) {
        ViewBindings.setVisibleOrGone(currentLeftButton, position > 0);
        ViewBindings.setVisibleOrGone(currentRightButton, position < currentDevicesAdapter.getItemCount() - 1);
    }

    /**
     * Same bounds for the past list: with 0 items and position 0, both arrows are hidden, since 0
     * < -1 fails.
     */
    private void updatePastButtons(int position) {
        ViewBindings.setVisibleOrGone(pastLeftButton, position > 0);
        ViewBindings.setVisibleOrGone(pastRightButton, position < pastDevicesAdapter.getItemCount() - 1);
    }

    private void onRouterClick(View view) {
        // router is non-null whenever this listener is attached, because setMyRouter removes the
        // listeners when the router is null.
        dispatchSelection(this, router.getLabel());
    }

    /**
     * Returning true marks the long press as consumed, so the view does not also handle it as a
     * click.
     */
    private boolean onRouterLongClick(View view) {
        dispatchSelection(this, router.getLabel());
        return true;
    }

    private void setMyRouter(NotificationItem item) {
        router = item;
        if(router != null) {
            @DrawableRes int iconID = router.getCategoryIcon();
            ((ImageView) routerDeviceView.findViewById(R.id.network_device_category_icon)).setImageResource(iconID);

            TextView labelView = routerDeviceView.findViewById(R.id.network_device_name);
            labelView.setText(router.getActionLabel());

            Drawable drawable = null;
            // Only a router whose category is the NEW trust status gets a star before its name.
            if (DeviceInfo.TrustStatus.NEW == item.getCategory()) {
                drawable = ResourceHelper.getDrawable(R.drawable.ic_star);
            }

            if(drawable != null) {
                // setCompoundDrawables draws with the drawable's own bounds, so they are set here:
                // with a line height of 40 px, the star is 34 px square.
                int size = (int) (labelView.getLineHeight() * 0.85f);
                drawable.setBounds(0, 0, size, size);
            }
            // Passing a null drawable removes any star left by an earlier router.
            labelView.setCompoundDrawables(drawable, null, null, null);
            labelView.setCompoundDrawablePadding(ResourceHelper.getDimensionPixelSize(R.dimen.divider_width_bold));

            ((ImageView) routerDeviceView.findViewById(R.id.network_device_vulnerability_icon)).setImageResource(router.getBadgeIconResId());

            TextView timeLabelView = routerDeviceView.findViewById(R.id.network_device_last_seen);
            timeLabelView.setText(router.getFirstLine());

            routerDeviceView.setOnClickListener(this::onRouterClick);
            routerDeviceView.setOnLongClickListener(this::onRouterLongClick);

            // Draws the router view at 1.2 times its laid-out size.
            routerDeviceView.setScaleX(1.2f);
            routerDeviceView.setScaleY(1.2f);

            routerDeviceView.setVisibility(View.VISIBLE);
            routerLabel.setVisibility(View.VISIBLE);
        } else {
            // The listeners are removed along with hiding, so the hidden view cannot report a
            // router that has been cleared.
            routerDeviceView.setOnClickListener(null);
            routerDeviceView.setOnLongClickListener(null);

            routerDeviceView.setVisibility(View.GONE);
            routerLabel.setVisibility(View.GONE);
        }
    }

    /**
     * Static entry point used by the adapters' inner classes; it only forwards to notifySelected.
     */
    public static void dispatchSelection(NetworkRadarPageComponent self, String label) {
        self.notifySelected(label);
    }

    public void onDeviceUpdated(GroupedItem item) {

        // Items that are not a NotificationItem are ignored.
        if(item instanceof NotificationItem) {
            NotificationItem notificationItem = (NotificationItem) item;

            // The router is taken out of both lists before it is shown in the router view.
            if(notificationItem.isAutoCancel()) {
                currentDevicesAdapter.remove(notificationItem);
                pastDevicesAdapter.remove(notificationItem);
                setMyRouter(notificationItem);
            } else if(notificationItem.isOngoing() || notificationItem.isSilent()) {
                pastDevicesAdapter.remove(notificationItem);
                currentDevicesAdapter.add(notificationItem);
            } else {
                currentDevicesAdapter.remove(notificationItem);
                pastDevicesAdapter.add(notificationItem);
            }
        }
    }

    public void onDevicesChanged(List<GroupedItem> items) {
        NotificationItem router = this.router;
        // With no router yet, NetworkDeviceMapper.createRouterDevice() supplies one. Any
        // auto-cancel item in the list replaces it, and when several are present the last one
        // wins.
        if(router == null) {
            router = NetworkDeviceMapper.createRouterDevice();
        }

        List<GroupedItem> current = new ArrayList<>();
        List<GroupedItem> past = new ArrayList<>();

        // A null or empty list leaves both lists empty, but a router is still shown.
        if(items != null && !items.isEmpty()) {
            for (GroupedItem item : items) {

                if (item instanceof NotificationItem) {
                    NotificationItem notificationItem = (NotificationItem) item;

                    if (notificationItem.isAutoCancel()) {
                        router = notificationItem;
                    } else if (notificationItem.isOngoing() || notificationItem.isSilent()) {
                        current.add(notificationItem);
                    } else {
                        past.add(notificationItem);
                    }
                }
            }
        }

        setMyRouter(router);

        // Each adapter first drops the items now sorted into the other list, then receives its own
        // new list.
        currentDevicesAdapter.removeAll(past);
        currentDevicesAdapter.setItems(current);

        pastDevicesAdapter.removeAll(current);
        pastDevicesAdapter.setItems(past);
    }

    public final void notifySelected(String label) {
        // With no listener set, selections are dropped.
        if(itemSelectedListener != null) {
            itemSelectedListener.onItemSelected(label);
        }
    }

    public void clearDevices() {
        // Hides the router and empties both lists; the router field becomes null, so the next
        // onDevicesChanged starts again from createRouterDevice().
        setMyRouter(null);
        currentDevicesAdapter.clear();
        pastDevicesAdapter.clear();
    }

    public void setItemSelectedListener(ItemSelectedListener listener) {
        itemSelectedListener = listener;
    }

    public NetworkRadarPageComponent(@NonNull Context context) {
        super(context);
    }

    public NetworkRadarPageComponent(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public NetworkRadarPageComponent(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public int getLayout() {
        return R.layout.network_radar;
    }
}
