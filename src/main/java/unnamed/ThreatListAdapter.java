/*
 * RecyclerView adapter that keeps threat cards in a SortedList, ordered by card icon and then by
 * title. The list forwards each change to the matching adapter notification. submitItems
 * reconciles the list with a new one inside a single batch, and clicks are passed with the card at
 * that position to an optional listener.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SortedList;

import com.quanorix.ems2.tele2.R;

import java.util.List;

public class ThreatListAdapter extends RecyclerView.Adapter<VulnerabilityViewHolder> {
    public final SortedList<ListItemBuilder> items;
    public OnItemClickListener listener;
    @LayoutRes public final int layoutRes;

    public ThreatListAdapter(@LayoutRes int layoutRes) {
        // The callback is the only route from SortedList changes to the RecyclerView, so every
        // insert, remove, move or change reaches the view through it.
        this.items = new SortedList<>(ListItemBuilder.class, new SortedList.Callback<ListItemBuilder>() {
            @Override
            public void onInserted(int position, int count) {
                ThreatListAdapter.this.notifyItemRangeInserted(position, count);
            }

            @Override
            public void onRemoved(int position, int count) {
                ThreatListAdapter.this.notifyItemRangeRemoved(position, count);
            }

            @Override
            public void onMoved(int fromPosition, int toPosition) {
                ThreatListAdapter.this.notifyItemMoved(fromPosition, toPosition);
            }

            @Override
            public void onChanged(int from, int to) {
                ThreatListAdapter.this.notifyItemRangeChanged(from, to);
            }

            @Override
            public boolean areContentsTheSame(ListItemBuilder oldItem, ListItemBuilder newItem) {
                // Decides whether a card already shown needs rebinding; a difference in any of
                // these fields, including the label text, marks it changed.
                return oldItem.getTitleRes() == newItem.getTitleRes() && oldItem.getTags() == newItem.getTags() &&
                        oldItem.getSecondaryIconRes() == newItem.getSecondaryIconRes() &&
                        oldItem.getIconRes() == newItem.getIconRes() &&
                        oldItem.getDescriptionRes() == newItem.getDescriptionRes() &&
                        oldItem.getCount() == newItem.getCount() &&
                        oldItem.getLabel().equals(newItem.getLabel());
            }

            @Override
            public boolean areItemsTheSame(ListItemBuilder item1, ListItemBuilder item2) {
                // Identity is the title resource alone. When a card with an equal title sorts to
                // the same position, SortedList updates it in place instead of adding a second
                // one.
                return item1.getTitleRes() == item2.getTitleRes();
            }

            // risk cards sort before warning cards, the rest by title
            @Override
            public int compare(ListItemBuilder o1, ListItemBuilder o2) {
                // Risk cards come first, then warning cards, then every other card; within a
                // group, title order decides.
                int byRank = Integer.compare(iconRank(o1), iconRank(o2));
                // Example: a warning card and a plain card rank 1 and 2, so the warning card comes
                // first whatever their titles; two warning cards fall back to comparing title ids.
                return byRank != 0 ? byRank : Integer.compare(o1.getTitleRes(), o2.getTitleRes());
            }
        });
        this.layoutRes = layoutRes;
    }

    @Override
    public void onBindViewHolder(@NonNull VulnerabilityViewHolder holder, int position) {
        holder.bind(this.items.get(position));
    }

    @Override
    @NonNull
    public VulnerabilityViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return VulnerabilityViewHolder.create(parent, this.layoutRes, new VulnerabilityViewHolder.ClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                // With no listener set, clicks are ignored; the card is looked up by the position
                // the holder reports.
                if (ThreatListAdapter.this.listener != null) {
                    ThreatListAdapter.this.listener.onItemClick(v, position, ThreatListAdapter.this.items.get(position));
                }
            }

            @Override
            public void onItemLongClick(View v, int position) {
                if (ThreatListAdapter.this.listener != null) {
                    ThreatListAdapter.this.listener.onItemLongClick(v, position, ThreatListAdapter.this.items.get(position));
                }
            }
        });
    }

    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public void submitItems(List<ListItemBuilder> newItems) {
        // Batching merges the removals and additions into combined notifications sent when
        // endBatchedUpdates runs.
        this.items.beginBatchedUpdates();
        int i;
        if (newItems != null) {
            // Walks backwards so a removal does not shift indices still to be visited. contains
            // uses equals, so a card survives only if an equal one is in the new list.
            for(i = this.items.size() - 1; i >= 0; --i) {
                ListItemBuilder oldItem = this.items.get(i);
                if (!newItems.contains(oldItem)) {
                    this.items.remove(oldItem);
                }
            }

            // Cards already present are updated or kept, and new ones are inserted at their sorted
            // position.
            this.items.addAll(newItems);
        } else {
            // A null list empties the adapter.
            this.items.clear();
        }

        this.items.endBatchedUpdates();
    }

    private static int iconRank(ListItemBuilder item) {
        int icon = item.getIconRes();
        if (icon == R.drawable.scan_card_risk_background) {
            return 0;
        }
        return icon == R.drawable.scan_card_warning_background ? 1 : 2;
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    public interface OnItemClickListener {
        void onItemLongClick(View view, int position, ListItemBuilder item);

        void onItemClick(View view, int position, ListItemBuilder item);
    }
}
