/*
 * Adds writing to IntegerMap's string-to-integer values. The factories make an empty or copied
 * instance backed by ArrayMap, mergeFrom copies in another map's entries, and putCount sets a
 * single key.
 */
package unnamed;

import android.util.ArrayMap;

import androidx.annotation.NonNull;

import java.util.Map;

public class WritableCountMap
        extends IntegerMap {

    public WritableCountMap(Map<String, Integer> values) {
        super(values);
    }

    @NonNull
    public static WritableCountMap createEmpty() {
        return new WritableCountMap(new ArrayMap<>());
    }

    @NonNull
    public static WritableCountMap copyOf2(@NonNull IntegerMap other) {
        // Copies entry by entry, so later changes to other don't reach the copy.
        Map<String, Integer> copy = new ArrayMap<>();
        for (String key : other.keys()) {
            copy.put(key, other.get(key));
        }
        return new WritableCountMap(copy);
    }

    public void mergeFrom(@NonNull IntegerMap other) {
        // Does nothing if either map is null; for a shared key the other map's value wins.
        if (values != null && other.values != null) {
            values.putAll(other.values);
        }
    }

    public void putCount(@NonNull String key, @NonNull Integer count) {
        values.put(key, count);
    }
}
