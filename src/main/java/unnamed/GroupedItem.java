/*
 * Contract for labelled items that carry an order and a group id, with shared mode and level
 * constants.
 */
package unnamed;

public interface GroupedItem {
    int MODE_PRIMARY = 0;
    int MODE_SECONDARY = 1;

    int LEVEL_NONE = 0;
    int LEVEL_SET = 1;
    int LEVEL_MAX = 2;

    @Override
    boolean equals(Object obj);

    String getLabel();

    int getOrder();

    int getGroupId();
}
