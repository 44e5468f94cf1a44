/*
 * Wraps a string-to-integer map for lookups. The map passed in is held rather than copied, so
 * later changes to it show through. copyOf builds an independent ArrayMap with the same entries,
 * and empty returns one shared instance backed by an empty ArrayMap.
 */
package unnamed;

import android.util.ArrayMap;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public class IntegerMap {
    public final Map<String, Integer> values;
    public static final IntegerMap EMPTY = new IntegerMap(new ArrayMap());

    public IntegerMap(@NonNull Map<String, Integer> map) {
        values = map;
    }

    @NonNull
    public static IntegerMap empty() {
        return EMPTY;
    }

    @NonNull
    public static IntegerMap copyOf(@NonNull IntegerMap map) {
        Map<String, Integer> values = new ArrayMap();
        Iterator iterator = map.keys().iterator();

        while(iterator.hasNext()) {
            String key = (String)iterator.next();
            values.put(key, map.get(key));
        }

        return new IntegerMap(values);
    }

    @Nullable
    public Integer get(@NonNull String key) {
        // Returns null for a key that is absent, and also for a key that maps to null.
        return values.get(key);
    }

    @NonNull
    public Set<String> keys() {
        return values.keySet();
    }
}
