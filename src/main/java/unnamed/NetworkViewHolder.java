/*
 * Holds one network row in a RecyclerView. create inflates the layout, the constructor looks up
 * the name, device-count and time views and registers itself for clicks and long clicks, and
 * bindItem fills those views from a NetworkDeviceItem. Clicks are passed on with the current
 * adapter position to an optional ItemClickListener.
 */
package unnamed;

import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.quanorix.ems2.tele2.R;

public class NetworkViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener,
        View.OnLongClickListener {

    public TextView nameView;
    public TextView deviceCountView;
    public TextView timeView;
    public ItemClickListener clickListener;

    /**
     * Creates new view holder.
     *
     * @param parent       parent.
     * @param viewType     layout of the item.
     * @param clickListener     clickListener.
     * @return view holder.
     */
    @NonNull
    public static NetworkViewHolder create(
            @NonNull ViewGroup parent,
            @LayoutRes int viewType,
            @Nullable ItemClickListener clickListener) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // attachToRoot is false because RecyclerView attaches item views itself; passing the
        // parent still lets the layout's own layout parameters apply.
        View itemView = inflater.inflate(viewType, parent, false);
        return new NetworkViewHolder(itemView, clickListener);
    }

    public NetworkViewHolder(@NonNull View itemView, @Nullable ItemClickListener clickListener) {
        super(itemView);

        this.clickListener = clickListener;
        nameView = itemView.findViewById(R.id.network_name);
        deviceCountView = itemView.findViewById(R.id.network_device_count);
        timeView = itemView.findViewById(R.id.network_time);

        itemView.setOnClickListener(this);
        itemView.setOnLongClickListener(this);
    }

    /**
     * @param networkDeviceItem networkDeviceItem.
     * @param isSelected isSelected.
     */
    public void bindItem(@NonNull NetworkDeviceItem networkDeviceItem, boolean isSelected) {
        // The activated state lets state-list drawables on the row show selection.
        itemView.setActivated(isSelected);
        nameView.setText(networkDeviceItem.getName());
        deviceCountView.setText(networkDeviceItem.getDeviceCount());
        timeView.setText(formatRelativeTime(networkDeviceItem.getTimestamp()));
    }

    /**
     * Returns a live view onto this holder: position and key are read on each call, so they follow
     * rebinding and moves rather than freezing the values at creation time.
     */
    public TouchRegionResolver.Item<Long> createValueSource() {
        return new TouchRegionResolver.Item<Long>() {
            @Override
            public int getPosition() {
                return getBindingAdapterPosition();
            }

            @Override
            public Long getKey() {
                return getItemId();
            }
        };
    }

    public final String formatRelativeTime(long createTimestampMillis) {
        // Formats relative to now at minute resolution, so a timestamp 180000 ms in the past reads
        // like 3 minutes ago rather than a count of seconds.
        CharSequence dateText = DateUtils.getRelativeTimeSpanString(
                createTimestampMillis,
                System.currentTimeMillis(),
                DateUtils.MINUTE_IN_MILLIS);
        // Any Arabic-Indic digits produced by the locale are converted to Latin digits.
        return StringUtils2.ArabicDigits.toLatinDigits(dateText.toString());
    }

    @Override
    public void onClick(View v) {
        if (clickListener != null) {
            int adapterPosition = getBindingAdapterPosition();
            // NO_POSITION appears when the item was removed or the adapter has not laid it out
            // yet, so such clicks are ignored.
            if (RecyclerView.NO_POSITION != adapterPosition) {
                clickListener.onItemClick(v, adapterPosition);
            }
        }
    }

    @Override
    public boolean onLongClick(View v) {
        if (clickListener != null) {
            int adapterPosition = getBindingAdapterPosition();
            if (RecyclerView.NO_POSITION != adapterPosition) {
                clickListener.onItemLongClick(v, adapterPosition);
            }
        }
        // Returning true consumes the long press even without a listener, so no ordinary click
        // follows it.
        return true;
    }

    public interface ItemClickListener {
        /**
         * Called when vh clicked.
         * @param view view
         * @param position position
         */
        void onItemClick(@NonNull View view, int position);

        /**
         * Called when vh long clicked.
         * @param view view
         * @param position position
         */
        void onItemLongClick(@NonNull View view, int position);
    }
}
