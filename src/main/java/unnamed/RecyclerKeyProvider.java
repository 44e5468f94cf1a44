/*
 * Maps RecyclerView positions to stable adapter item ids and back for the selection library, using
 * the mapped scope.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.selection.ItemKeyProvider;
import androidx.recyclerview.widget.RecyclerView;

public class RecyclerKeyProvider extends ItemKeyProvider<Long> {

    public final RecyclerView recyclerView;

    public RecyclerKeyProvider(RecyclerView recyclerView) {
        super(SCOPE_MAPPED);
        this.recyclerView = recyclerView;
    }

    @Nullable
    @Override
    public Long getKey(int position) {
        RecyclerView.Adapter adapter = recyclerView.getAdapter();
        // With no adapter attached there is no key, so null is returned.
        return adapter != null ? adapter.getItemId(position) : null;
    }

    @Override
    public int getPosition(@NonNull Long key) {
        //noinspection ConstantConditions
        RecyclerView.ViewHolder viewHolder = recyclerView.findViewHolderForItemId(key);
        // Only an item with a view holder found for its id resolves to a position; any other item
        // gives NO_POSITION.
        return viewHolder != null ? viewHolder.getAbsoluteAdapterPosition() : RecyclerView.NO_POSITION;
    }
}
