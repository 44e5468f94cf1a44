/*
 * Extends ItemSource with a readiness flag and two item lists.
 */
package unnamed;

import java.util.List;

public interface DataSource extends ItemSource {
    boolean isReady();

    List<ModuleFeature> getItemsList();

    List<ModuleEntry> getSecondaryItems();
}
