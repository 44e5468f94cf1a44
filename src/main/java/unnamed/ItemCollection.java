/*
 * Abstract collection backed by a HashSet, so duplicates collapse and insertion order is not kept.
 */
package unnamed;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public abstract class ItemCollection<C> {
    public Set<C> items = new HashSet<>();

    public void addAll(@NonNull List<C> items) {
        this.items.addAll(items);
    }

    @NonNull
    public List<C> getSnapshot() {
        // Copies the set into a read-only list, so later changes to the set do not show in a
        // snapshot already taken.
        return Collections.unmodifiableList(new ArrayList<C>(items));
    }

    @Override
    @NonNull
    public abstract ItemCollection<C> clone();
}
