/*
 * Shows white-list entries grouped under section headers in a RecyclerView, with the rows, view
 * types and count all supplied by an AntivirusSectionAdapter. View types 0 and 2 are headers whose
 * item is an Integer string resource, and types 1 and 3 are entries whose item is a ThreatItem. At
 * most one entry is selected at a time. A row click goes through onItemClicked, which clears the
 * old selection and marks the new one, and only the selected row shows its delete button. Tapping
 * delete passes that row's entry to the selection listener.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.quanorix.ems2.tele2.R;

public class WhiteListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Copied into each item holder when the holder is created, so setSelectionListener must be
     * called before rows are created; holders made earlier keep the old listener.
     */
    public Callback<ThreatItem> selectionListener;

    /**
     * The single selected entry, or null; matching uses equals, not identity.
     */
    public ThreatItem selectedItem;
    public Drawable fileIcon;
    public AntivirusSectionAdapter items;

    public WhiteListAdapter() {
        fileIcon = ResourceHelper.getDrawable2(R.drawable.menu_icon_file);
        items = new AntivirusSectionAdapter(this);
    }

    public AntivirusSectionAdapter getItems() {
        return items;
    }

    /**
     * Clicking the already selected entry changes nothing, so a row cannot be deselected by
     * clicking it again: A then A keeps A selected, while A then B clears A and selects B.
     */
    public final void onItemClicked(ThreatItem threat) {
        if (selectedItem == null || !selectedItem.equals(threat)) {
            clearSelection();

            select(threat);
        }
    }

    public final void select(ThreatItem threat) {
        selectedItem = threat;

        // Only the new row is refreshed here; the previous row is refreshed by clearSelection.
        notifyItemChanged(items.indexOf(threat));
    }

    public final void clearSelection() {
        if (selectedItem != null) {
            int old = items.indexOf(selectedItem);

            // The index is looked up before the field is cleared, so when notifyItemChanged(old) runs isSelected
            // already reports false for the old row.
            selectedItem = null;

            // An index of -1 means the old item is no longer in the list, and nothing is refreshed.
            if (old != -1) {
                notifyItemChanged(old);
            }
        }
    }

    public final boolean isSelected(ThreatItem item) {
        return selectedItem != null && selectedItem.equals(item);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        // Type and item both come from the section adapter for the same position, so the cast
        // below matches the holder made for that type.
        int type = items.getItemType(position);
        Object item = items.getItem(position);

        // View types 0 and 2 are headers, 1 and 3 are white list entries
        switch (type) {
            case 0:
            case 2:
                bindHeader((HeaderHolder) viewHolder, (Integer) item);
                break;
            case 1:
            case 3:
                bindItem((ItemHolder) viewHolder, (ThreatItem) item);
                break;
            default:
                Logger3.error(WhiteListAdapter.class, "${317}");
                break;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int type) {
        // Unknown types are logged and fall through to the null return below.
        switch (type) {
            case 0:
            case 2:
                return createHeaderHolder(parent);
            case 1:
            case 3:
                return createItemHolder(parent);
            default:
                Logger3.error(WhiteListAdapter.class, "${316}");
        }

        return null;
    }

    @Override
    public int getItemViewType(int position) {
        return items.getItemType(position);
    }

    @Override
    public int getItemCount() {
        return items.getCount();
    }

    public void setSelectionListener(Callback<ThreatItem> listener) {
        this.selectionListener = listener;
    }

    public final RecyclerView.ViewHolder createItemHolder(ViewGroup parent) {
        View view = LayoutInflater
                .from(parent.getContext())
                .inflate(R.layout.antivirus_white_list_item, parent, false);
        ItemHolder itemHolder = new ItemHolder(view);

        // The delete listener is the one set at this moment, while the click listener always goes
        // to this adapter's onItemClicked.
        itemHolder.setDeleteListener(selectionListener);

        itemHolder.setClickListener(this::onItemClicked);

        return itemHolder;
    }

    public final void bindItem(ItemHolder holder, ThreatItem threat) {
        // The row shows the entry as the scan record it was made from: an app by its name (the
        // installed package's label, else the package), a file by its path.
        if (threat.isApplicationThreat()) {
            threat.setAlias(ServiceLocator2.getModule(AppPackageHelper.class).getPackageLabel(threat.getId()));
        }
        RecordItem record = threat.isApplicationThreat()
                ? new RecordItem(null, threat.getThreatName(), threat.getDisplayName(), threat.getId())
                : new RecordItem(threat.getId(), threat.getThreatName());
        new ThreatViewBinder(record, fileIcon, false).bindView((ViewGroup) holder.itemView);
        // Holders are recycled, so the item and the selected look are reset on every bind; the
        // item is what the holder's click and delete callbacks report.
        holder.setItem(threat);
        holder.setSelectedState(isSelected(threat));
    }

    public final RecyclerView.ViewHolder createHeaderHolder(ViewGroup parent) {
        View view = LayoutInflater
                .from(parent.getContext())
                .inflate(R.layout.antivirus_white_list_header, parent, false);

        return new HeaderHolder(view);
    }

    /**
     * The Integer is unboxed to an int and used by setText as a string resource id.
     */
    public final void bindHeader(HeaderHolder holder, Integer titleRes) {
        ((TextView) holder.itemView).setText(titleRes);
    }

    public interface Callback<T> {
        void accept(T t);
    }

    public static class HeaderHolder extends RecyclerView.ViewHolder {
        public HeaderHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Both listeners are null until set, and the adapter sets them when it creates the holder.
     */
    public static class ItemHolder extends RecyclerView.ViewHolder {
        public ImageView deleteButton;

        public ThreatItem item;

        public Callback<ThreatItem> deleteListener;

        public Callback<ThreatItem> clickListener;

        public ItemHolder(View itemView) {
            super(itemView);

            // A tap anywhere on the row reports the bound item to the click listener, while the
            // delete button reports it to the delete listener.
            itemView.setOnClickListener(this::handleItemClick);

            deleteButton = (ImageView) itemView.findViewById(R.id.item_action_delete);
            deleteButton.setOnClickListener(this::handleDeleteClick);
        }

        private void handleItemClick(View v) {
            clickListener.accept(item);
        }

        private void handleDeleteClick(View v) {
            deleteListener.accept(item);
        }

        public void setItem(ThreatItem item) {
            this.item = item;
        }

        public void setDeleteListener(Callback<ThreatItem> listener) {
            this.deleteListener = listener;
        }

        public void setClickListener(Callback<ThreatItem> listener) {
            this.clickListener = listener;
        }

        public void setSelectedState(boolean isSelected) {
            itemView.setSelected(isSelected);
            // INVISIBLE rather than GONE keeps the button's space, so rows keep the same layout
            // whether selected or not.
            deleteButton.setVisibility(isSelected ? View.VISIBLE : View.INVISIBLE);
        }
    }
}
