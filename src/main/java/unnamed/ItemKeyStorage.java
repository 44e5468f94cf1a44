package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Remembers the list item that selection input last acted on (the focused item), so mouse and
 * touch handlers can extend a range from it or drop it when a band starts.
 */
public class ItemKeyStorage<K> {
    @Nullable
    public TouchRegionResolver.Item<K> focusedItem;

    @NonNull
    public static <K> ItemKeyStorage<K> create() {
        return new ItemKeyStorage<>();
    }

    public void focusItem(@NonNull TouchRegionResolver.Item<K> item) {
        focusedItem = item;
    }

    public boolean hasFocusedItem() {
        return focusedItem != null;
    }

    /** The focused item's adapter position, or RecyclerView.NO_POSITION without one. */
    public int getFocusedPosition() {
        return focusedItem != null ? focusedItem.getPosition() : RecyclerView.NO_POSITION;
    }

    public void clearFocus() {
        focusedItem = null;
    }
}
