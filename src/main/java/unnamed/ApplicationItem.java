package unnamed;

import androidx.annotation.NonNull;

import java.util.Locale;

/**
 * An installed application in a grouped app grid (the safe launcher's list). Its title is the
 * package name, which the launcher starts on a click; the label is what the cell shows and what
 * the filter matches.
 */
public class ApplicationItem implements GroupItem {
    public final int groupId;
    public final String packageName;
    public final String label;

    public ApplicationItem(int groupId, @NonNull String packageName, @NonNull String label) {
        this.groupId = groupId;
        this.packageName = packageName;
        this.label = label;
    }

    @NonNull
    @Override
    public String getTitle() {
        return packageName;
    }

    @NonNull
    public String getLabel() {
        return label;
    }

    @Override
    public int getKind() {
        return KIND_DEFAULT;
    }

    /**
     * True when the label contains the text, ignoring case.
     */
    @Override
    public boolean isMatching(String name) {
        return name != null && label.toLowerCase(Locale.getDefault()).contains(name.toLowerCase(Locale.getDefault()));
    }

    @Override
    public int compareGroup(GroupItem item) {
        return GroupCompare.compare(this, item);
    }

    @Override
    public int getGroupId() {
        return groupId;
    }
}
