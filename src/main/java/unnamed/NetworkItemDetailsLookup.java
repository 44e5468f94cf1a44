package unnamed;

import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Finds the network row under a touch in the scan history list, for the selection tracker.
 */
public class NetworkItemDetailsLookup extends TouchRegionResolver<Long> {
    public final RecyclerView recyclerView;

    public NetworkItemDetailsLookup(@NonNull RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    @Nullable
    @Override
    public Item<Long> findItemAt(@NonNull MotionEvent event) {
        View view = recyclerView.findChildViewUnder(event.getX(), event.getY());
        if (view != null) {
            RecyclerView.ViewHolder holder = recyclerView.getChildViewHolder(view);
            if (holder instanceof NetworkViewHolder) {
                return ((NetworkViewHolder) holder).createValueSource();
            }
        }
        return null;
    }
}
