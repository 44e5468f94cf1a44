package unnamed;

import androidx.annotation.NonNull;

/**
 * Order of the entries of a grouped list: by group, the group's title entry first, then by title.
 */
public final class GroupCompare {

    private GroupCompare() {
    }

    /**
     * Negative when {@code item} comes before {@code other}, zero when they rank alike, positive
     * otherwise. Entries of kind {@link GroupItem#KIND_SPECIAL} (the group titles) precede the
     * other entries of their group; titles are compared ignoring case.
     */
    public static int compare(@NonNull GroupItem item, @NonNull GroupItem other) {
        if (item.getGroupId() != other.getGroupId()) {
            return Integer.compare(item.getGroupId(), other.getGroupId());
        }
        boolean title = item.getKind() == GroupItem.KIND_SPECIAL;
        if (title != (other.getKind() == GroupItem.KIND_SPECIAL)) {
            return title ? -1 : 1;
        }
        return item.getTitle().compareToIgnoreCase(other.getTitle());
    }
}
