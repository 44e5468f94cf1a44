/*
 * Final subclass of Selection whose four overrides, add, clear, copyFrom and remove, each call
 * straight through to super, so the behaviour is Selection's.
 */
package unnamed;

import androidx.annotation.NonNull;

public final class SelectionSet<K> extends Selection<K> {
    @Override
    public boolean add(@NonNull K key) {
        return super.add(key);
    }

    @Override
    public void clear() {
        super.clear();
    }

    @Override
    public void copyFrom(@NonNull Selection<K> other) {
        super.copyFrom(other);
    }

    @Override
    public boolean remove(@NonNull K key) {
        return super.remove(key);
    }
}
