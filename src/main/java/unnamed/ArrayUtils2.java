package unnamed;

import com.google.android.gms.common.annotation.KeepForSdk;
import com.google.android.gms.common.internal.Objects;
import com.google.android.gms.common.util.VisibleForTesting;

/**
 * Utility functions for arrays.
 */
@KeepForSdk
@VisibleForTesting
public final class ArrayUtils2 {
    /**
     * Returns whether an array contains a particular value.
     *
     * @param array the array to check
     * @param value the value to check for in the array
     * @param <T>   an object type
     * @return true if value is in array, false otherwise
     */
    @KeepForSdk
    public static <T> boolean contains(T[] array, T value) {
        // A null array counts as empty, so the result is false.
        int length = array != null ? array.length : 0;
        int i;
        for (i = 0; i < length; i++) {
            // Stops at the first match, leaving i at its index.
            if (Objects.equal(array[i], value))
                break;
        }
        // index of the value in the array, -1 if not found
        if (i >= length) {
            i = -1;
        }
        // i is -1 exactly when the loop ran to the end without a match.
        return i >= 0;
    }
}
