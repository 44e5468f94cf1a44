package unnamed;

import java.util.List;

/**
 * Item source that exposes its items as a list of DataSource entries.
 */
public interface ModuleItems extends ItemSource {
    /**
     * @return list of items
     */
    List<DataSource> getItems();
}
