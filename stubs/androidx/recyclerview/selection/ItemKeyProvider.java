// Stand-in for androidx.recyclerview.selection.ItemKeyProvider: no registry serves
// recyclerview-selection in any version. Maps adapter positions to selection keys and back; the
// rest of the selection code is the project's own.
package androidx.recyclerview.selection;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public abstract class ItemKeyProvider<K> {
    /** The provider can map every adapter position, not only those of bound views. */
    public static final int SCOPE_MAPPED = 0;

    private final int scope;

    protected ItemKeyProvider(int scope) {
        this.scope = scope;
    }

    /** True when this provider was made for the given scope. */
    public final boolean hasAccess(int scope) {
        return this.scope == scope;
    }

    @Nullable
    public abstract K getKey(int position);

    public abstract int getPosition(@NonNull K key);
}
