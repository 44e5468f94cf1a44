/*
 * RecyclerView adapter that diffs NetworkDeviceItem lists and binds each row with its selection
 * state from an optional SelectionTracker. Taps and long presses are forwarded to an optional
 * ItemClickListener with the position and item. The network id serves as diff identity, stable id
 * and selection key, so changing how one is derived means changing all three.
 */
package unnamed;

import androidx.recyclerview.widget.DiffUtil;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class DeviceListAdapter extends DiffListAdapter<NetworkDeviceItem, NetworkViewHolder> {

    @LayoutRes
    public final int layoutRes;
    /**
     * Contents match when name, device count text and timestamp are equal, so any of these
     * changing rebinds the row.
     */
    public static final DiffUtil.ItemCallback<NetworkDeviceItem> DIFF_CALLBACK = new DiffUtil.ItemCallback<NetworkDeviceItem>() {
        @Override
        public boolean areContentsTheSame(@NonNull NetworkDeviceItem old,
                                       @NonNull NetworkDeviceItem item) {
            // Name and device count text of the old item must be non-null, since equals is called on them.
            return old.getName().equals(item.getName()) && old.getDeviceCount().equals(item.getDeviceCount()) && old.getTimestamp() == item.getTimestamp();
        }

        @Override
        public boolean areItemsTheSame(@NonNull NetworkDeviceItem old,
                                    @NonNull NetworkDeviceItem item) {
            // A matching network id keeps the same row, so a rename shows as a change, not a
            // remove and insert.
            return old.getNetworkId() == item.getNetworkId();
        }
    };
    @Nullable
    public ItemClickListener clickListener;
    @Nullable
    public SelectionTracker<Long> selectionTracker;

    /**
     * layoutRes is inflated for every row through NetworkViewHolder.create.
     */
    public DeviceListAdapter(@LayoutRes int layoutRes) {
        super(DIFF_CALLBACK);
        this.layoutRes = layoutRes;
        // Stable ids depend on getItemId returning a distinct id per item, which here is the
        // device id.
        setHasStableIds(true);
    }

    @Override
    public void onBindViewHolder(@NonNull final NetworkViewHolder holder, final int position) {
        NetworkDeviceItem item = getItem(position);
        // Tracker keys are Long, hence the widening. With no tracker set, every row binds as
        // unselected.
        boolean isSelected = selectionTracker != null && selectionTracker.isSelected((long) item.getNetworkId());
        holder.bindItem(item, isSelected);
    }

    @NonNull
    @Override
    public NetworkViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The listener reads clickListener at click time, so a listener set after the holders
        // exist still receives clicks. Nothing is sent while it is null.
        return NetworkViewHolder.create(parent, layoutRes, new NetworkViewHolder.ItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                if (clickListener != null) {
                    clickListener.onPrimaryClick(v, position, getItem(position));
                }
            }

            @Override
            public void onItemLongClick(View v, int position) {
                if (clickListener != null) {
                    clickListener.onSecondaryClick(v, position, getItem(position));
                }
            }
        });
    }

    @Override
    public long getItemId(int position) {
        // Widens the int network id, matching the keys used by the selection tracker.
        return getItem(position).getNetworkId();
    }

    public void setClickListener(@Nullable ItemClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public void setSelectionTracker(@Nullable SelectionTracker<Long> selectionTracker) {
        this.selectionTracker = selectionTracker;
    }

    @Nullable
    public SelectionTracker<Long> getSelectionTracker() {
        return selectionTracker;
    }

    public interface ItemClickListener {
        void onPrimaryClick(View v, int position, NetworkDeviceItem item);
        void onSecondaryClick(View v, int position, NetworkDeviceItem item);
    }
}
