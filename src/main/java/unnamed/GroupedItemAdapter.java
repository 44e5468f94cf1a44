package unnamed;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.quanorix.ems2.tele2.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Grid adapter of grouped entries (GroupItem): the entries are kept in group order (GroupCompare),
 * a group title (kind KIND_SPECIAL) takes a whole row, other entries one cell. The view type of a
 * row is its entry's kind; this class shows every kind as a text row, subclasses give the entries
 * their own cells. The filter keeps the entries that match the typed text, each with its group's
 * title.
 */
public class GroupedItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements Filterable {

    public static final int SPAN_COUNT = 4;

    public interface OnItemClickListener {
        void onItemClick(int position, GroupItem item);
    }

    public List<GroupItem> allItems = new ArrayList<>();
    public List<GroupItem> items = new ArrayList<>();
    public CharSequence query = "";
    public OnItemClickListener itemClickListener;

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    /**
     * Called by the rows when clicked; a position no longer in the list is ignored.
     */
    public void onItemClicked(int position) {
        if (itemClickListener != null && position >= 0 && position < items.size()) {
            itemClickListener.onItemClick(position, items.get(position));
        }
    }

    public GroupItem getItem(int position) {
        return items.get(position);
    }

    /**
     * Replaces the entries (kept in group order); the text typed in the filter still applies.
     */
    public void replaceItems(List<GroupItem> newItems) {
        allItems = new ArrayList<>(newItems);
        Collections.sort(allItems, GroupCompare::compare);
        items = filterItems(allItems, query);
        notifyDataSetChanged();
    }

    public void updateItem(int position, GroupItem item) {
        GroupItem old = items.set(position, item);
        int index = allItems.indexOf(old);
        if (index >= 0) {
            allItems.set(index, item);
        }
        notifyItemChanged(position);
    }

    public int getSpanCount() {
        return SPAN_COUNT;
    }

    /**
     * A group title takes the whole row, an entry one cell.
     */
    public int getSpanSize(int position) {
        return getItemViewType(position) == GroupItem.KIND_SPECIAL ? SPAN_COUNT : 1;
    }

    @Override
    public int getItemViewType(int position) {
        return items.get(position).getKind();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new TitleViewHolder((TextView) LayoutInflater.from(parent.getContext())
                .inflate(R.layout.application_grid_list_title, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ((TitleViewHolder) holder).title.setText(getItem(position).getTitle());
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                FilterResults results = new FilterResults();
                List<GroupItem> found = filterItems(allItems, constraint);
                results.values = found;
                results.count = found.size();
                return results;
            }

            @Override
            @SuppressWarnings("unchecked")
            protected void publishResults(CharSequence constraint, FilterResults results) {
                query = constraint != null ? constraint : "";
                items = (List<GroupItem>) results.values;
                notifyDataSetChanged();
            }
        };
    }

    /**
     * All entries for an empty text; else the entries that match it (isMatching), each group's
     * title before its first match. The entries must be in group order.
     */
    public static List<GroupItem> filterItems(List<GroupItem> entries, CharSequence constraint) {
        String text = constraint == null ? "" : constraint.toString().trim();
        if (text.isEmpty()) {
            return new ArrayList<>(entries);
        }
        List<GroupItem> result = new ArrayList<>();
        GroupItem title = null;
        for (GroupItem entry : entries) {
            if (entry.getKind() == GroupItem.KIND_SPECIAL) {
                title = entry;
            } else if (entry.isMatching(text)) {
                if (title != null && title.getGroupId() == entry.getGroupId()) {
                    result.add(title);
                }
                title = null;
                result.add(entry);
            }
        }
        return result;
    }

    public static class TitleViewHolder extends RecyclerView.ViewHolder {
        public final TextView title;

        public TitleViewHolder(TextView view) {
            super(view);
            title = view;
        }
    }
}
