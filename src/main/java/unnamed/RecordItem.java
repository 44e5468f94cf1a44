package unnamed;

import java.io.File;

/**
 * One scanned object and what the engine found in it. The payload holds the object's path (name),
 * the threat name (key; none for a clean object), the app's name (title), its package name
 * (target) and the detection's hash (extra). The engine's flags for the detection, the resolution
 * index given by the user (-1 for none) and the flagged mark of a file scanned on access are kept
 * beside it. Persisted by index: 0 to 4 the payload, 5 flags, 6 index, 7 flagged.
 */
public class RecordItem implements Persistable {
    public DataRecord payload = new DataRecord();
    public int flags;
    public int index = -1;
    public boolean flagged;

    public RecordItem() {
    }

    public RecordItem(String path, String threatName) {
        this(path, threatName, null, null, -1);
    }

    /**
     * A detection in an app: the app's name and package name beside the path of its archive.
     */
    public RecordItem(String path, String threatName, String appName, String packageName) {
        this(path, threatName, appName, packageName, -1);
    }

    public RecordItem(String path, String threatName, String appName, String packageName, int index) {
        this.payload = new DataRecord(path, threatName, appName, packageName);
        this.index = index;
    }

    /**
     * A stored detection with its hash (hex).
     */
    public RecordItem(String path, String threatName, String appName, String packageName, String hash) {
        this(path, threatName, appName, packageName, -1);
        this.payload.extra = hash;
    }

    /**
     * A detection as the engine reports it, in an app.
     */
    public RecordItem(String path, String threatName, String appName, String packageName, int flags, String hash) {
        this(path, threatName, appName, packageName, hash);
        this.flags = flags;
    }

    /**
     * A detection as the engine reports it, in a file.
     */
    public RecordItem(String path, String threatName, int flags, String hash) {
        this(path, threatName, null, null, flags, hash);
    }

    public RecordItem(RecordItem other) {
        this.payload = new DataRecord(other.payload);
        this.flags = other.flags;
        this.index = other.index;
        this.flagged = other.flagged;
    }

    public DataRecord getPayload() {
        return payload;
    }

    public void setPayload(DataRecord payload) {
        this.payload = payload;
    }

    public String getPath() {
        return payload.getName();
    }

    public String getName() {
        return payload.getName();
    }

    public String getKey() {
        return payload.getKey();
    }

    public String getThreatName() {
        return payload.getKey();
    }

    public String getThreatInfo() {
        return payload.getKey();
    }

    public String getAppName() {
        return payload.getTitle();
    }

    public String getPackageName() {
        return payload.getTarget();
    }

    public String getTarget() {
        return payload.getTarget();
    }

    public boolean hasTarget() {
        return payload.hasTarget();
    }

    /**
     * The detection's hash (hex).
     */
    public String getSecondaryText() {
        return payload.getExtra();
    }

    /**
     * The app's name for an app, else the file's name.
     */
    public String getDisplayName() {
        if (!StringUtils2.isBlank(getAppName())) {
            return getAppName();
        }
        return getPath() == null ? "" : new File(getPath()).getName();
    }

    /**
     * The name of the scanned file.
     */
    public String getFileName() {
        return getPath() == null ? "" : new File(getPath()).getName();
    }

    /**
     * An app's record: it names a package.
     */
    public boolean isApplication() {
        return hasTarget();
    }

    /**
     * An installed app is removed by uninstalling it, not through the storage it lies on.
     */
    public boolean isExcluded() {
        return isApplication();
    }

    /**
     * Whether the engine found a threat in the object.
     */
    public boolean isConnected() {
        return payload.hasKey();
    }

    public ThreatSeverity2 getThreat() {
        return ThreatSeverity2.parse(getThreatName());
    }

    public ThreatSeverity2 getThreatSeverity() {
        return getThreat();
    }

    /**
     * The engine's flags for the detection, handed to the quarantine with the file.
     */
    public int getOptions() {
        return flags;
    }

    public int getFlags() {
        return flags;
    }

    public boolean isFlagged() {
        return flagged;
    }

    /**
     * A file scanned on access (a downloaded archive) is flagged; its copy waits in the temp folder.
     */
    public boolean isStarred() {
        return flagged;
    }

    public void setFlagged(boolean flagged) {
        this.flagged = flagged;
    }

    public boolean hasIndex() {
        return index != -1;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void clearIndex() {
        this.index = -1;
    }

    /**
     * The same object and threat: path, threat name, app name and package name match; flags, hash
     * and index are not compared.
     */
    public boolean matchesFields(RecordItem other) {
        return other != null
                && StringUtils2.safeEquals(getPath(), other.getPath())
                && StringUtils2.safeEquals(getThreatName(), other.getThreatName())
                && StringUtils2.safeEquals(getAppName(), other.getAppName())
                && StringUtils2.safeEquals(getPackageName(), other.getPackageName());
    }

    @Override
    public void writeTo(ListWriter listWriter) {
        payload.writeTo(listWriter);
        listWriter.putInt(5, flags);
        listWriter.putInt(6, index);
        listWriter.putBoolean(7, flagged);
    }

    @Override
    public void readFrom(ListReader listReader) {
        payload.readFrom(listReader);
        flags = listReader.hasKey(5) ? listReader.getInt(5) : 0;
        index = listReader.hasKey(6) ? listReader.getInt(6) : -1;
        flagged = listReader.hasKey(7) && listReader.getBoolean(7);
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof RecordItem)) {
            return false;
        }
        RecordItem item = (RecordItem) other;
        return payload.equals(item.payload) && flags == item.flags && index == item.index;
    }

    @Override
    public int hashCode() {
        return payload.getName() == null ? flags : payload.hashCode() + flags;
    }

    @Override
    public String toString() {
        return payload + " [" + flags + "] " + index;
    }
}
