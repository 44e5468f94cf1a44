/*
 * Holds one list entry: a name, two display texts, a note, an integer type and a flags word. Each
 * boolean property is one mask in flags, read through FlagUtils.hasFlag and written through
 * FlagUtils.setFlag. The masks are 1 enabled, 2 hidden, 4 archived, 16 checked, 32 selected, 64
 * deleted and 128 protected.
 */
package unnamed;

public class FileEntry {
    public String name;
    public String primaryText;
    public String secondaryText;
    public String note;
    public int type;
    /**
     * The checked (16) and selected (32) masks have setters but no getters in this class.
     */
    public int flags;

    /**
     * Leaves every field null or zero.
     */
    public FileEntry() {
    }

    /**
     * The text getters return "" instead of null, while getName returns the raw value, which may
     * be null.
     */
    public String getPrimaryText() {
        return StringUtils2.nullToEmpty(this.primaryText);
    }

    public int getFlags() {
        return this.flags;
    }

    public String getName() {
        return this.name;
    }

    public String getSecondaryText() {
        return StringUtils2.nullToEmpty(this.secondaryText);
    }

    public int getType() {
        return this.type;
    }

    public String getNote() {
        String note = this.note;
        return note == null ? "" : note;
    }

    public boolean isHidden() {
        return FlagUtils.hasFlag(this.flags, 2);
    }

    public boolean isProtected() {
        return FlagUtils.hasFlag(this.flags, 128);
    }

    public boolean isArchived() {
        return FlagUtils.hasFlag(this.flags, 4);
    }

    public boolean isEnabled() {
        return FlagUtils.hasFlag(this.flags, 1);
    }

    public boolean isDeleted() {
        return FlagUtils.hasFlag(this.flags, 64);
    }

    public void setHidden(boolean hidden) {
        this.flags = FlagUtils.setFlag(this.flags, 2, hidden);
    }

    public void setChecked(boolean checked) {
        this.flags = FlagUtils.setFlag(this.flags, 16, checked);
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSelected(boolean selected) {
        this.flags = FlagUtils.setFlag(this.flags, 32, selected);
    }

    public void setDeleted(boolean deleted) {
        this.flags = FlagUtils.setFlag(this.flags, 64, deleted);
    }

    public void setProtected(boolean isProtected) {
        this.flags = FlagUtils.setFlag(this.flags, 128, isProtected);
    }

    public void setArchived(boolean archived) {
        this.flags = FlagUtils.setFlag(this.flags, 4, archived);
    }

    public void setEnabled(boolean enabled) {
        this.flags = FlagUtils.setFlag(this.flags, 1, enabled);
    }

    /**
     * Leaves name null.
     */
    public FileEntry(String primaryText, String secondaryText, String note, int type, int flags) {
        this.primaryText = primaryText;
        this.secondaryText = secondaryText;
        this.note = note;
        this.type = type;
        this.flags = flags;
    }

    /**
     * Starts with flags 0, so no flag mask is set.
     */
    public FileEntry(String primaryText, String secondaryText, String note, int type) {
        this(primaryText, secondaryText, note, type, 0);
    }
}
