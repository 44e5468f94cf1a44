/*
 * A group entry with a fixed id and title. The display title is the same string as the title,
 * getKind always returns 1, and isMatching returns false for every query, so searches never match
 * it. Ordering against other group items is left to GroupCompare.
 */
package unnamed;

import androidx.annotation.NonNull;

public class TitledGroupItem implements GroupItem {
    public final int groupId;
    public final String title;
    public final String displayTitle;

    public TitledGroupItem(int groupId, @NonNull String title) {
        this.groupId = groupId;
        this.title = title;
        this.displayTitle = title;
    }

    @NonNull
    @Override
    public String getTitle() {
        return this.title;
    }

    @NonNull
    public String getDisplayTitle() {
        return this.displayTitle;
    }

    @Override
    public int getGroupId() {
        return this.groupId;
    }

    @Override
    public int getKind() {
        return 1;
    }

    @Override
    public boolean isMatching(String query) {
        return false;
    }

    @Override
    public int compareGroup(GroupItem other) {
        return GroupCompare.compare(this, other);
    }
}
