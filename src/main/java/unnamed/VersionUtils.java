/*
 * Static helpers over a DataStore: create a policy with a default version, find a saved one by
 * key, and fetch an item by one-based position.
 */
package unnamed;

import java.util.Collections;
import java.util.List;

public final class VersionUtils {
    public static VersionedPolicy getByNameDefaultVersion(DataStore store, String policyName) {
        return store.createItem(policyName, "1.0");
    }

    public static VersionedPolicy findByName(DataStore store, String name) {
        // EMPTY is returned instead of null when no saved key matches.
        VersionedPolicy found = EcpCommand.EMPTY;
        for (VersionedPolicy item : store.getSavedItems()) {
            if (item.getKey().equals(name)) {
                found = item;
                break;
            }
        }

        return found;
    }

    public static PayloadSource getItemAt(DataStore store, int index) {
        // The index is one-based: index 1 gives the first item.
        return store.getAllItems().size() >= index
                ? store.getAllItems().get(index - 1)
                : null;
    }

    public static List getNoItems(DataStore dataStore) {
        return Collections.emptyList();
    }
}
