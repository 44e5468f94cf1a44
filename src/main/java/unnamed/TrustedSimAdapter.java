/*
 * RecyclerView list adapter for trusted SIM profiles. Item diffing treats profiles with equal name
 * and IMSI as the same entry and compares only their count for content changes. Each view holder
 * is created with a click callback that looks up the item at the clicked position and hands it to
 * the optional listener.
 */
package unnamed;

import androidx.recyclerview.widget.DiffUtil;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

public class TrustedSimAdapter extends DiffListAdapter<SimProfile, MenuItemViewHolder> {
    public static final DiffUtil.ItemCallback<SimProfile> DIFF_CALLBACK = new DiffUtil.ItemCallback<SimProfile>() {
        @Override
        public boolean areItemsTheSame(@NonNull SimProfile oldItem, @NonNull SimProfile newItem) {
            return oldItem.getName().equals(newItem.getName()) && oldItem.getImsi().equals(newItem.getImsi());
        }

        @Override
        public boolean areContentsTheSame(@NonNull SimProfile oldItem, @NonNull SimProfile newItem) {
            // Only count is compared, so a profile whose other fields change while name, IMSI and
            // count stay equal is not rebound.
            return oldItem.getCount() == newItem.getCount();
        }
    };
    public OnItemClickListener itemClickListener;

    public TrustedSimAdapter() {
        super(DIFF_CALLBACK);
    }

    private void dispatchItemClick(final View view, int position) {
        // Without a listener, clicks are dropped; the listener is read at click time, so setting
        // it after holders exist still works.
        if (this.itemClickListener != null) {
            this.itemClickListener.onItemClick(view, position, this.getItem(position));
        }

    }

    @Override
    public void onBindViewHolder(@NonNull final MenuItemViewHolder holder, int position) {
        holder.bind(this.getItem(position));
    }

    @Override
    @NonNull
    public MenuItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return MenuItemViewHolder.create(parent, (view, position) -> {
            this.dispatchItemClick(view, position);
        });
    }

    public void setItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position, SimProfile item);
    }
}
