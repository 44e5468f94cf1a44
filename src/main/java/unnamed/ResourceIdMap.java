/*
 * Builds a name-to-integer map from parallel arrays, pairing entries by index; a repeated name
 * keeps its last value.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

public class ResourceIdMap {

    public Map<String, Integer> map = new HashMap<>();

    public ResourceIdMap(int key, String[] names, int[] values) {
        for (int i = 0; i < names.length; i++) {
            map.put(names[i], values[i]);
        }
    }

    public Map<String, Integer> getMap() {
        return map;
    }

}
