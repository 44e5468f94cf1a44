/*
 * Forwards range events from a ProgressListener3 source to the matching notify methods of a
 * RecyclerView adapter, so only the affected rows are redrawn.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public final class AdapterUpdateCallback implements ProgressListener3 {
    @NonNull
    public final RecyclerView.Adapter adapter;

    public AdapterUpdateCallback(@NonNull RecyclerView.Adapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onStart(int offset, int count) {
        this.adapter.notifyItemRangeInserted(offset, count);
    }

    @Override
    public void onPause(int offset, int count) {
        this.adapter.notifyItemRangeRemoved(offset, count);
    }

    @Override
    public void onResume(int offset, int count) {
        // Here the two ints are used as the from and to positions of one moved item, not as an
        // offset and count.
        this.adapter.notifyItemMoved(offset, count);
    }

    @Override
    public void onUpdate(int offset, int count, Object payload) {
        this.adapter.notifyItemRangeChanged(offset, count, payload);
    }
}
