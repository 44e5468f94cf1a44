package unnamed;

import androidx.annotation.NonNull;

/**
 * Turns one stored event into the item that shows it.
 */
public interface EventConverter<S, T> {
    T convert(@NonNull S source);
}
