/*
 * Immutable pair of a zip entry and a name passed in separately, so the name need not equal the
 * entry's own name.
 */
package unnamed;

import java.util.zip.ZipEntry;

public final class ZipEntryHolder {
    public final String name;
    public final ZipEntry entry;

    public ZipEntryHolder(ZipEntry entry, String name) {
        this.entry = entry;
        this.name = name;
    }
}
