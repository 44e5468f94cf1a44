/*
 * A RecyclerView adapter that shows directory entries in a simple menu-item layout with the icon
 * hidden. onBindViewHolder picks each title and description by the entry's type code, looks up
 * group entries in the map that indexItems builds, and hides the description view when its text is
 * blank. A click goes through a debounced listener to the registered OnItemClickListener, along
 * with the entry at the holder's position. setItems and indexItems change only the backing data;
 * refreshing the list is left to the caller.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quanorix.ems2.tele2.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class MenuItemAdapter extends RecyclerView.Adapter<MenuItemAdapter.ViewHolder> {
    public OnItemClickListener listener;
    /**
     * Starts as an immutable empty map, so type 5 entries bind with no title until indexItems
     * replaces it with a HashMap keyed by group id.
     */
    public Map<Integer, ContactsGroupItem> itemsById = Collections.emptyMap();
    public List<DirectoryEntry> items = new ArrayList<>();

    public interface OnItemClickListener {
        void onItemClick(DirectoryEntry item);
    }

    /**
     * Joins the labels with "; " and no trailing separator; for example, ["Work", "Home"] gives
     * "Work; Home", and no labels give an empty string.
     */
    public final String joinLabels(DirectoryEntry item) {
        StringBuilder values = new StringBuilder();
        boolean first = true;
        Iterator<String> it = item.getLabels().iterator();
        while (it.hasNext()) {
            String value = it.next();
            if (!first) {
                values.append("; ");
            }
            values.append(value);
            first = false;
        }
        return values.toString();
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public void onBindViewHolder(ViewHolder holder, int position) {
        String title;
        String description;
        DirectoryEntry item = this.items.get(position);
        // Types 0, 1, 2 and 4 use fixed string resources with no description; type 3 uses the
        // entry's own title and its joined labels; type 5 looks up the group by the entry id; any
        // other type leaves both empty.
        switch (item.getType()) {
            case 0:
                title = ResourceHelper.getString2(R.string.antispam_all_unknown);
                description = null;
                break;
            case 1:
                title = ResourceHelper.getString2(R.string.antispam_all_known);
                description = null;
                break;
            case 2:
                title = ResourceHelper.getString2(R.string.antispam_anonymous);
                description = null;
                break;
            case 3:
                title = item.getTitle();
                description = joinLabels(item);
                break;
            case 4:
                title = ResourceHelper.getString2(R.string.antispam_all);
                description = null;
                break;
            case 5:
                ContactsGroupItem group = this.itemsById.get(Integer.valueOf(item.getId()));
                if (group != null) {
                    // For example, a group with the display name "Friends" and 4 contacts gives
                    // the title "Friends (4)"; the description is the account followed by a space.
                    title = StringUtils2.format("%s (%d)", DisplayNames.getDisplayName(group), Integer.valueOf(group.getCountContacts()));
                    description = StringUtils2.format("%s ", group.getAccount());
                    break;
                } else {
                    title = null;
                    description = null;
                    break;
                }
            default:
                description = null;
                title = null;
                break;
        }
        holder.titleView.setText(title);
        // Visibility is reset on every bind because holders are recycled, but text is written only
        // for a non-null description.
        holder.descriptionView.setVisibility(StringUtils2.isBlank(description) ? View.GONE : View.VISIBLE);
        if (description != null) {
            holder.descriptionView.setText(description);
        }
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.view_simple_menu_item, viewGroup, false);
        return new ViewHolder(view);
    }

    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * Builds a fresh map on each call, so groups from an earlier call are dropped, and a later
     * group with a duplicate id replaces the earlier one.
     */
    public void indexItems(List<ContactsGroupItem> items) {
        this.itemsById = new HashMap<>();
        for (ContactsGroupItem item : items) {
            this.itemsById.put(Integer.valueOf(item.getId()), item);
        }
    }

    public void setItems(List<DirectoryEntry> newItems) {
        // Copies the entries into the adapter's own list, so later changes to the caller's list do
        // not reach the adapter.
        this.items.clear();
        this.items.addAll(newItems);
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public int getItemCount() {
        return this.items.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView titleView;
        public TextView descriptionView;

        public ViewHolder(View view) {
            super(view);
            this.titleView = (TextView) view.findViewById(R.id.menu_item_title);
            this.descriptionView = (TextView) view.findViewById(R.id.menu_item_description);
            // The shared layout includes an icon that this menu never shows.
            view.findViewById(R.id.menu_item_icon).setVisibility(View.GONE);
            view.setOnClickListener(new DebouncedClickListener() {
                @Override // unnamed.DebouncedClickListener
                public void onDebouncedClick(View v) {
                    if (MenuItemAdapter.this.listener != null) {
                        // The entry is looked up at click time from the holder's current adapter
                        // position, and nothing happens when no listener is set.
                        MenuItemAdapter.this.listener.onItemClick(MenuItemAdapter.this.items.get(ViewHolder.this.getAdapterPosition()));
                    }
                }

                @Override
                public void onClick(View v) {
                    // Raw clicks are handed to ClickGuardKt.onClick with this listener, while the
                    // actual handling lives in onDebouncedClick.
                    ClickGuardKt.onClick(this, v);
                }
            });
        }
    }
}
