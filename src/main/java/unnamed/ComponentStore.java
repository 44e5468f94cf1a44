/*
 * Finds stored containers by the key of a typed query and returns them as the query's type.
 */
package unnamed;

import java.util.HashMap;

public class ComponentStore {
    public HashMap<String, BaseContainer> entries = new HashMap<>();

    public <T extends NamedItem2> T get(AppHealthQuery<T> queryDesc) {
        // The cast is unchecked. A key with no entry gives null.
        return (T) this.entries.get(queryDesc.getKey());
    }
}
