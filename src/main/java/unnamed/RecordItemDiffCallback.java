package unnamed;

import androidx.recyclerview.widget.DiffUtil;

import java.util.List;

/**
 * Compares two lists of threats for a list view: the same object and threat is the same row, and
 * its content changed when anything else about it did (such as whether it was resolved).
 */
public class RecordItemDiffCallback extends DiffUtil.Callback {
    public final List<RecordItem> oldItems;
    public final List<RecordItem> newItems;

    public RecordItemDiffCallback(List<RecordItem> oldItems, List<RecordItem> newItems) {
        this.oldItems = oldItems;
        this.newItems = newItems;
    }

    @Override
    public int getOldListSize() {
        return oldItems != null ? oldItems.size() : 0;
    }

    @Override
    public int getNewListSize() {
        return newItems != null ? newItems.size() : 0;
    }

    @Override
    public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
        return oldItems.get(oldItemPosition).matchesFields(newItems.get(newItemPosition));
    }

    @Override
    public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        return oldItems.get(oldItemPosition).equals(newItems.get(newItemPosition));
    }
}
