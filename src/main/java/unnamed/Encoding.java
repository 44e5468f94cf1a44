/*
 * Value type wrapping a non-null encoding name; two instances are equal exactly when their names
 * are equal, so it can be used as a set element or map key.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class Encoding {
    public final String name;

    public Encoding(@NonNull String name) {
        // Explicit check, since the annotation alone does not reject null at runtime.
        if (name == null) {
            throw new NullPointerException("name is null");
        }
        this.name = name;
    }

    public static Encoding of(@NonNull String name) {
        return new Encoding(name);
    }

    public String getName() {
        return name;
    }

    @Override
    public boolean equals(@Nullable Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof Encoding)) {
            return false;
        }
        return name.equals(((Encoding) o).name);
    }

    @Override
    public int hashCode() {
        // XOR with a fixed constant keeps equal names on equal hashes, which matches equals.
        return name.hashCode() ^ 0xf4243;
    }

    @Override
    @NonNull
    public String toString() {
        return "Encoding{name=\"" + name + "\"}";
    }
}
