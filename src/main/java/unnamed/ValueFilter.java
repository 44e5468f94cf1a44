/*
 * Contract for a typed value: a test on a non-null value and a nullable getter.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public interface ValueFilter<T> {
    boolean test(@NonNull T value);

    @Nullable
    T get();
}
