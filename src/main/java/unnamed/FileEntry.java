package unnamed;

/**
 * Holds an entry's texts, type and a bit set of flags. Bits used here: 1 enabled, 2 hidden, 4
 * archived, 16 checked, 32 selected, 64 deleted, 128 protected. Checked and selected have setters
 * only.
 */
public class FileEntry {
    public String name;
    public String primaryText;
    public String secondaryText;
    public String note;
    public int type;
    public int flags;

    public FileEntry() {
    }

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

    /**
     * Returns "" for a null note.
     */
    public String getNote() {
        String str = this.note;
        return str == null ? "" : str;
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

    /**
     * Each flag setter changes only its own bit and leaves the other bits as they were.
     */
    public void setHidden(boolean z) {
        this.flags = FlagUtils.setFlag(this.flags, 2, z);
    }

    public void setChecked(boolean z) {
        this.flags = FlagUtils.setFlag(this.flags, 16, z);
    }

    public void setName(String str) {
        this.name = str;
    }

    public void setSelected(boolean z) {
        this.flags = FlagUtils.setFlag(this.flags, 32, z);
    }

    public void setDeleted(boolean z) {
        this.flags = FlagUtils.setFlag(this.flags, 64, z);
    }

    public void setProtected(boolean z) {
        this.flags = FlagUtils.setFlag(this.flags, 128, z);
    }

    public void setArchived(boolean z) {
        this.flags = FlagUtils.setFlag(this.flags, 4, z);
    }

    public void setEnabled(boolean z) {
        this.flags = FlagUtils.setFlag(this.flags, 1, z);
    }

    /**
     * The flags are stored exactly as given. The four-argument form starts with no flags set.
     */
    public FileEntry(String str, String str2, String str3, int i, int i2) {
        this.primaryText = str;
        this.secondaryText = str2;
        this.note = str3;
        this.type = i;
        this.flags = i2;
    }

    public FileEntry(String str, String str2, String str3, int i) {
        this(str, str2, str3, i, 0);
    }
}
