package unnamed;

import java.util.HashMap;
import java.util.Map;

/**
 * Map helpers of the native library setup.
 */
public final class MapUtils {
    private MapUtils() {
    }

    /**
     * A new empty, modifiable map.
     */
    public static <K, V> Map<K, V> createMap() {
        return new HashMap<>();
    }
}
