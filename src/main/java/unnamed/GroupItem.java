/*
 * Contract for a titled group item that has a kind, name matching, ordering against other items
 * and a numeric group id.
 */
package unnamed;

import androidx.annotation.NonNull;

public interface GroupItem {

    /**
     * KIND_NONE and KIND_DEFAULT share the value 0, so getKind cannot tell them apart.
     */
    int KIND_NONE = 0;

    int KIND_DEFAULT = 0;
    int KIND_SPECIAL = 1;

    @NonNull
    String getTitle();

    int getKind();

    boolean isMatching(String name);

    int compareGroup(GroupItem item);

    int getGroupId();
}
