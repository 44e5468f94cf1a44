/*
 * Immutable pair of two nullable values compared by value. equals checks each side with null-safe
 * equality, and hashCode XORs both hashes, counting null as 0.
 */
package unnamed;

import androidx.annotation.Nullable;
import androidx.core.util.ObjectsCompat;

public class Pair2<F, S> {
    @Nullable
    public final F first;
    @Nullable
    public final S second;

    public Pair2(@Nullable F f, @Nullable S s) {
        this.first = f;
        this.second = s;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof Pair2)) {
            return false;
        }
        Pair2 pair2 = (Pair2) o;
        return ObjectsCompat.equals(pair2.first, this.first) && ObjectsCompat.equals(pair2.second, this.second);
    }

    @Override
    public int hashCode() {
        F f = this.first;
        int i = f == null ? 0 : f.hashCode();
        S s = this.second;
        // For example, hashes 5 and 3 give 6. Swapped values give the same hash, which equals
        // still tells apart.
        return i ^ (s != null ? s.hashCode() : 0);
    }

    @Override
    public String toString() {
        return "Pair{" + this.first + " " + this.second + "}";
    }
}
