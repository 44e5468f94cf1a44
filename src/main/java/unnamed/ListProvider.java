package unnamed;

import java.util.List;

/**
 * Supplies the records of one level of a navigation tree.
 */
public interface ListProvider {

    /**
     * @return the record that stands for the node of the given configuration
     */
    Record getNode(ConfigSource2 config);

    /**
     * @return the records of this level
     */
    List<Record> getItems();
}
