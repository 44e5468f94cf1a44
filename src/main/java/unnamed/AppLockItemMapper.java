package unnamed;

import com.quanorix.ems2.tele2.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Turns the app lock's app list into the rows of AppLockAdapter: a header and the locked apps,
 * then a header and the other apps, each group sorted by name. Apps locked together with their
 * parent (SILENTLY_PROTECTED) get no row of their own.
 */
public final class AppLockItemMapper {

    public static final int GROUP_LOCKED = 0;
    public static final int GROUP_OTHER = 1;

    private AppLockItemMapper() {
    }

    public static List<Groupable> map(List<LockedAppInfo> apps) {
        List<NamedGroupItem> locked = new ArrayList<>();
        List<NamedGroupItem> other = new ArrayList<>();
        for (LockedAppInfo app : apps) {
            if (app.getProtectionState() == LockedAppInfo.ProtectionState.SILENTLY_PROTECTED) {
                continue;
            }
            boolean isLocked = app.isProtected() || app.isNonCategorized();
            NamedGroupItem item = new NamedGroupItem(isLocked ? GROUP_LOCKED : GROUP_OTHER,
                    app.getPackageName(), app.getApplicationName(), isLocked);
            (isLocked ? locked : other).add(item);
        }
        List<Groupable> rows = new ArrayList<>();
        addGroup(rows, GROUP_LOCKED, R.string.app_lock_group_locked, locked);
        addGroup(rows, GROUP_OTHER, R.string.app_lock_group_other, other);
        return rows;
    }

    public static void addGroup(List<Groupable> rows, int groupId, int titleRes, List<NamedGroupItem> items) {
        if (items.isEmpty()) {
            return;
        }
        Collections.sort(items, (a, b) -> String.CASE_INSENSITIVE_ORDER.compare(a.getTitle(), b.getTitle()));
        rows.add(new GroupHeader(groupId, ResourceHelper.getString2(titleRes)));
        rows.addAll(items);
    }

    /**
     * Header row of a group (ordinal 0; app rows are NamedGroupItems, ordinal 1).
     */
    public static final class GroupHeader implements Groupable {
        public final int groupId;
        public final String title;

        public GroupHeader(int groupId, String title) {
            this.groupId = groupId;
            this.title = title;
        }

        @Override
        public String getName() {
            return title;
        }

        @Override
        public int getGroupId() {
            return groupId;
        }

        @Override
        public int getOrdinal() {
            return TYPE_FIRST;
        }

        @Override
        public boolean equals(Object other) {
            return other instanceof GroupHeader && ((GroupHeader) other).groupId == groupId;
        }

        @Override
        public int hashCode() {
            return groupId;
        }
    }
}
