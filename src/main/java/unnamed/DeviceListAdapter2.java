/*
 * Feeds a RecyclerView from a SortedList of GroupedItem. The SortedList callback turns each
 * insert, removal, move and change into the matching adapter notification, so callers change rows
 * only through add, remove, setItems, removeAll and clear. Items are identified by label, ignoring
 * case, and sorted by group, with a group's order-0 header ahead of its order-1 entries. When a
 * known label is updated, getChangePayload packs only the changed fields into a Bundle, and the
 * payload onBindViewHolder applies just those to the bound holder. The count listener gets the new
 * size after each of those five calls.
 */
package unnamed;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SortedList;

import java.util.ArrayList;
import java.util.List;

public class DeviceListAdapter2 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Kept sorted by the callback's compare. Its positions are the adapter positions, so
     * getItemCount, getItemViewType, binding and the click handlers index it directly.
     */
    public final SortedList<GroupedItem> items;
    /**
     * Receives the item count from notifyCountChanged; while null, no one is told.
     */
    public CountChangedListener countListener;
    /**
     * While null, clicks and long clicks are not forwarded.
     */
    public ItemClickListener itemClickListener;

    /**
     * Passed to NetworkDeviceViewHolder.create for every non-header row; the header holder does
     * not receive it.
     */
    @LayoutRes
    public final int layoutRes;

    public interface CountChangedListener {
        void onCountChanged(int count);
    }

    public interface ItemClickListener {
        void onItemClick(View view, int pos, GroupedItem item);
        void onItemLongClick(View view, int pos, GroupedItem item);
    }

    public DeviceListAdapter2(@LayoutRes int layoutId) {
        // Each callback below forwards SortedList's own change report to RecyclerView, so nothing
        // else in the adapter calls the notify methods for item changes.
        this.items = new SortedList<>(GroupedItem.class, new SortedList.Callback<>() {

            @Override
            public void onInserted(int position, int count) {
                DeviceListAdapter2.this.notifyItemRangeInserted(position, count);
            }

            @Override
            public void onRemoved(int position, int count) {
                DeviceListAdapter2.this.notifyItemRangeRemoved(position, count);
            }

            @Override
            public void onMoved(int fromPosition, int toPosition) {
                DeviceListAdapter2.this.notifyItemMoved(fromPosition, toPosition);
            }

            @Override
            public void onChanged(int position, int count) {
                DeviceListAdapter2.this.notifyItemRangeChanged(position, count);
            }

            @Override
            public void onChanged(int position, int count, @Nullable Object payload) {
                DeviceListAdapter2.this.notifyItemRangeChanged(position, count, payload);
            }

            @Override
            public boolean areContentsTheSame(@NonNull GroupedItem oldItem, @NonNull GroupedItem newItem) {
                // When equals reports a difference, SortedList asks getChangePayload for the
                // partial update it sends with the change.
                return oldItem.equals(newItem);
            }

            @Override
            public boolean areItemsTheSame(@NonNull GroupedItem item1, @NonNull GroupedItem item2) {
                // Identity is the label ignoring case, the same rule indexOfItem uses, so "Router"
                // and "router" are one item and the later one replaces the earlier.
                return item1.getLabel().equalsIgnoreCase(item2.getLabel());
            }

            @Override
            public int compare(GroupedItem o1, GroupedItem o2) {
                // Different groups sort by group id alone, e.g. group 1 before group 2; the checks
                // below only break ties within one group.
                int result = Integer.compare(o1.getGroupId(), o2.getGroupId());

                if(o1.getGroupId() == o2.getGroupId()) {
                    // Within a group, order 0 (the header) comes before order 1 (entries); two
                    // order-0 items in one group keep the result 0.
                    if(o1.getOrder() == 0 && 1 == o2.getOrder()) {
                        result = -1;
                    } else if(1 == o1.getOrder() && o2.getOrder() == 0) {
                        result = 1;
                    } else if(1 == o1.getOrder() && 1 == o2.getOrder()) {
                        // Every order-1 item is cast to NotificationItem, so an order-1
                        // GroupedItem of another type throws ClassCastException here.
                        NotificationItem i1 = (NotificationItem) o1;
                        NotificationItem i2 = (NotificationItem) o2;

                        // Ongoing entries come before entries that are not ongoing.
                        if(i1.isOngoing() && !i2.isOngoing()) {
                            result = -1;
                        } else if(!i1.isOngoing() && i2.isOngoing()
                        ) {
                            result = 1;
                        } else {
                            // Negated so that the higher trust-status value sorts first: NEW (2)
                            // before UNTRUSTED (1) before TRUSTED (0).
                            result = - Integer.compare(i1.getCategory().getValue(), i2.getCategory().getValue());

                            if(result == 0) {
                                // Last tie-break, reached with the same group, both order 1, the
                                // same ongoing state and equal category values: the label ignoring
                                // case, so "alpha" sorts before "Beta".
                                result = o1.getLabel().compareToIgnoreCase(o2.getLabel());
                            }
                        }
                    }
                }

                return result;
            }

            @Nullable
            @Override
            public Object getChangePayload(@NonNull GroupedItem oldItem, @NonNull GroupedItem change) {
                // One Bundle collects every field that differs; the payload onBindViewHolder reads
                // each key back.
                Bundle diff = new Bundle();

                // Any other pairing of types, including a header and an entry, leaves the bundle
                // empty and so returns a null payload.
                if(oldItem instanceof DeviceSummary && change instanceof DeviceSummary) {
                    DeviceSummary oldDevice = ((DeviceSummary) oldItem);
                    DeviceSummary changedDevice = ((DeviceSummary) change);

                    // A header text that was null before is not compared, so a change from null to
                    // a value adds no key.
                    if(oldDevice.getHeaderText() != null && (!oldDevice.getHeaderText().equals(changedDevice.getHeaderText()))) {
                        diff.putString("header_text", changedDevice.getHeaderText());
                    }
                }
                else if(oldItem instanceof NotificationItem && change instanceof NotificationItem) {
                    NotificationItem old = ((NotificationItem) oldItem);
                    NotificationItem changed = ((NotificationItem) change);

                    // Resource ids compare as ints, and a new id is stored only when it differs.
                    if(old.getCategoryIcon() != changed.getCategoryIcon()) {
                        diff.putInt("category_icon", changed.getCategoryIcon());
                    }
                    if(old.getCategoryName() != changed.getCategoryName()) {
                        diff.putInt("category_name", changed.getCategoryName());
                    }
                    if(old.getSummaryResId() != changed.getSummaryResId()) {
                        // Keys are named after the holder setter they feed: summary id to
                        // setPlatformName, first line to setLastSeen, second to setIpAddress,
                        // third to setMacAddress, action label to setDeviceName, channel id to
                        // setManufacturer, tag to setModel.
                        diff.putInt("platform_name", changed.getSummaryResId());
                    }
                    // Strings are compared only when the old value is non-null; a change from null
                    // adds no key.
                    if(old.getFirstLine() != null && !old.getFirstLine().equals(changed.getFirstLine())) {
                        diff.putString("last_seen", changed.getFirstLine());
                    }
                    if(old.getSecondLine() != null && !old.getSecondLine().equals(changed.getSecondLine())) {
                        diff.putString("ip_address", changed.getSecondLine());
                    }
                    if(old.getThirdLine() != null && !old.getThirdLine().equals(changed.getThirdLine())) {
                        diff.putString("mac_address", changed.getThirdLine());
                    }
                    if(old.getActionLabel() != null && !old.getActionLabel().equals(changed.getActionLabel())) {
                        diff.putString("name", changed.getActionLabel());
                    }
                    if(old.getChannelId() != null && !old.getChannelId().equals(changed.getChannelId())) {
                        diff.putString("manufacturer", changed.getChannelId());
                    }
                    if(old.getTag() != null && !old.getTag().equals(changed.getTag())) {
                        diff.putString("model", changed.getTag());
                    }
                    if(old.isOngoing() != changed.isOngoing()) {
                        // The bind side reads this flag only together with last_seen.
                        diff.putBoolean("my_device", changed.isOngoing());
                    }
                    if(old.getCategory() != changed.getCategory()) {
                        // The category is compared by reference and put as a Serializable; the
                        // bind side casts it back to DeviceInfo.TrustStatus.
                        diff.putSerializable("device_status", changed.getCategory());
                    }
                    if(old.getLargeIconResId() != changed.getLargeIconResId()) {
                        diff.putInt("vulnerability_background", changed.getLargeIconResId());
                    }
                    if(old.getBadgeIconResId() != changed.getBadgeIconResId()) {
                        diff.putInt("vulnerability_icon", changed.getBadgeIconResId());
                    }
                }

                // A null payload makes RecyclerView rebind in full, through the two-argument
                // onBindViewHolder.
                return diff.size() == 0 ? null : diff;
            }
        });

        this.layoutRes = layoutId;
    }

    public void add(GroupedItem item) {
        addItem(item, true);
    }

    public final void addItem(GroupedItem item, boolean notify) {
        // A found label is replaced in place with updateItemAt, which lets SortedList re-sort it
        // and report a change or move; an unknown label is inserted.
        int index = indexOfItem(item);

        if(-1 != index) {
            items.updateItemAt(index, item);
        } else {
            items.add(item);
        }

        // setItems and removeAll pass false, so the count listener fires once per batch rather
        // than once per item.
        if(notify) {
            notifyCountChanged();
        }
    }

    /**
     * Merges into the current contents: known labels are updated, new ones added, and nothing is
     * removed.
     */
    public void setItems(List<GroupedItem> items) {
        if(!ListUtils.isNullOrEmpty(items)) {
            // Batching makes SortedList hold its callbacks and dispatch them merged at
            // endBatchedUpdates.
            this.items.beginBatchedUpdates();

            for(GroupedItem item : items) {
                addItem(item, false);
            }

            this.items.endBatchedUpdates();
        }
        // Runs even for a null or empty list.
        notifyCountChanged();
    }

    /**
     * Returns the first index whose label equals item's label ignoring case, or -1. The scan is
     * linear, and setItems and removeAll run it once for each element.
     */
    public final int indexOfItem(GroupedItem item) {
        for(int i=0;i<items.size();i++) {
            if (items.get(i).getLabel().equalsIgnoreCase(item.getLabel())) {
                return i;
            }
        }

        return -1;
    }


    public final void notifyCountChanged() {
        if(countListener != null) {
            countListener.onCountChanged(getItemCount());
        }
    }

    public List<GroupedItem> getItemList() {
        List<GroupedItem> itemList = new ArrayList<>();

        // Copies into a new ArrayList in the current sorted order, so changing the returned list
        // leaves the adapter as it is.
        for(int i=0;i<items.size();i++) {
            itemList.add(items.get(i));
        }

        return itemList;
    }

    public void clear() {
        items.clear();
        notifyCountChanged();
    }

    public void remove(GroupedItem item) {
        removeItem(item, true);
    }

    public final void removeItem(GroupedItem item, boolean notify) {
        int index = indexOfItem(item);

        if(-1 != index) {
            // An item with no matching label is skipped; the count listener is still called when
            // notify is true.
            items.removeItemAt(index);
        }

        if(notify) {
            notifyCountChanged();
        }
    }

    public void removeAll(List<GroupedItem> items) {
        if(!ListUtils.isNullOrEmpty(items)) {
            this.items.beginBatchedUpdates();

            for (GroupedItem item : items) {
                removeItem(item, false);
            }

            this.items.endBatchedUpdates();
        }
        notifyCountChanged();
    }

    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public void setCountListener(CountChangedListener countListener) {
        this.countListener = countListener;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The item's order is also its view type: 0 for headers and 1 for entries.
        // onCreateViewHolder maps 0 to the header holder and any other value to the entry holder.
        return items.get(position).getOrder();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Only types 0 and 1 are bound; a holder of any other type is left as it is.
        switch (holder.getItemViewType()) {
            case 0: {
                NetworkDeviceHeaderViewHolder headerHolder = (NetworkDeviceHeaderViewHolder) holder;
                headerHolder.bind(items.get(position));
                break;
            }
            case 1: {
                NetworkDeviceViewHolder deviceHolder = (NetworkDeviceViewHolder) holder;
                deviceHolder.bind(items.get(position));
                break;
            }
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, @NonNull List<Object> payloads) {
        // An empty payload list means a full rebind, handled by the two-argument overload.
        if(!payloads.isEmpty()) {
            // Only the first payload is read; it is the Bundle built by getChangePayload.
            Bundle diff = (Bundle) payloads.get(0);

            switch (holder.getItemViewType()) {
                case 0: {

                    NetworkDeviceHeaderViewHolder headerHolder = (NetworkDeviceHeaderViewHolder) holder;
                    // The null default marks a missing key, so an unchanged header text is left
                    // alone.
                    String newDeviceHeader = diff.getString("header_text", null);

                    if(newDeviceHeader != null) {
                        headerHolder.setHeaderText(newDeviceHeader);
                    }
                    break;
                }
                case 1: {

                    NetworkDeviceViewHolder deviceHolder = (NetworkDeviceViewHolder) holder;
                    // Missing int keys default to 0, so only values above 0 are applied below.
                    int newDeviceCategoryIcon = diff.getInt("category_icon", 0);
                    int newDeviceCategoryName = diff.getInt("category_name", 0);
                    int newDevicePlatformName = diff.getInt("platform_name", 0);
                    String newDeviceLastSeen = diff.getString("last_seen", null);
                    // Defaults to false when absent, and it reaches the holder only when last_seen
                    // is present.
                    boolean myDevice = diff.getBoolean("my_device", false);
                    String newDeviceIpAddress = diff.getString("ip_address", null);
                    String newDeviceMacAddress = diff.getString("mac_address", null);
                    String newDeviceName = diff.getString("name", null);
                    String newDeviceManufacturer = diff.getString("manufacturer", null);
                    String newDeviceModel = diff.getString("model", null);
                    // getSerializable gives null for a missing key, and the null check below
                    // treats that as no status change.
                    DeviceInfo.TrustStatus newDeviceStatus = (DeviceInfo.TrustStatus) diff.getSerializable("device_status");
                    int newDeviceVulnerabilityBackground = diff.getInt("vulnerability_background", 0);
                    int newDeviceVulnerabilityIcon = diff.getInt("vulnerability_icon", 0);

                    if(newDeviceCategoryIcon > 0) {
                        deviceHolder.setCategoryIcon(newDeviceCategoryIcon);
                    }
                    if(newDeviceCategoryName > 0) {
                        deviceHolder.setCategoryName(newDeviceCategoryName);
                    }
                    if(newDevicePlatformName > 0) {
                        deviceHolder.setPlatformName(newDevicePlatformName);
                    }
                    if(newDeviceLastSeen != null) {
                        deviceHolder.setLastSeen(newDeviceLastSeen, myDevice);
                    }
                    if(newDeviceIpAddress != null) {
                        deviceHolder.setIpAddress(newDeviceIpAddress);
                    }
                    if(newDeviceMacAddress != null) {
                        deviceHolder.setMacAddress(newDeviceMacAddress);
                    }
                    if(newDeviceName != null) {
                        deviceHolder.setDeviceName(newDeviceName);
                    }
                    if(newDeviceManufacturer != null) {
                        deviceHolder.setManufacturer(newDeviceManufacturer);
                    }
                    if(newDeviceModel != null) {
                        deviceHolder.setModel(newDeviceModel);
                    }
                    if(newDeviceStatus != null) {
                        deviceHolder.setNewBadge(newDeviceStatus);
                    }
                    if(newDeviceVulnerabilityBackground > 0) {
                        deviceHolder.setBackground(newDeviceVulnerabilityBackground);
                    }
                    if(newDeviceVulnerabilityIcon > 0) {
                        deviceHolder.setVulnerabilityIcon(newDeviceVulnerabilityIcon);
                    }
                    break;
                }
            }
        } else {
            onBindViewHolder(holder, position);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        switch (viewType) {
            case 0: {
                return NetworkDeviceHeaderViewHolder.create(parent);
            }
            default: {
                // Click and long click arrive with an adapter position and are forwarded with the
                // item found at that position at click time.
                return NetworkDeviceViewHolder.create(parent, layoutRes, new NetworkDeviceViewHolder.ItemActionListener() {
                    @Override
                    public void onItemClick(View v, int pos) {
                        // -1 is RecyclerView.NO_POSITION, so clicks on a holder without a position
                        // are dropped.
                        if(itemClickListener != null && pos != -1) {
                            itemClickListener.onItemClick(v, pos, items.get(pos));
                        }
                    }

                    @Override
                    public void onItemLongClick(View v, int pos) {
                        if(itemClickListener != null && pos != -1) {
                            itemClickListener.onItemLongClick(v, pos, items.get(pos));
                        }
                    }
                });
            }
        }
    }
}
