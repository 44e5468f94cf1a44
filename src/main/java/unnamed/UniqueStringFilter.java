/*
 * Keeps strings in a TreeSet ordered case-insensitively, so "TCP" and "tcp" count as one entry.
 */
package unnamed;

import java.util.Set;
import java.util.TreeSet;

/**
 * Case-insensitive string filter; passing a {@code null} parameter to {@link #remove(String)}
 * clears it.
 */
public class UniqueStringFilter implements StringFilter {
    public final Set<String> entries = new TreeSet<>(String.CASE_INSENSITIVE_ORDER);

    @Override
    public boolean add(String ipProtocol) {
        if (!contains(ipProtocol)) {
            entries.add(ipProtocol);
        }

        // Always returns false, whether or not the string was added.
        return false;
    }

    @Override
    public boolean remove(String ipProtocol) {
        boolean cleared = false;

        // Only null clears the set; any other argument removes nothing and returns false.
        if (ipProtocol == null) {
            entries.clear();

            cleared = true;
        }

        return cleared;
    }

    @Override
    public boolean contains(String protocol) {

        return !StringUtils2.isBlank(protocol) &&
                CollectionUtils.containsIgnoreCase(entries, protocol);
    }
}
