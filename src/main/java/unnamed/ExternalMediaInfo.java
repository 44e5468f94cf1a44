/*
 * Holds one external storage location: a path, an optional content URI and its StorageVolume. Path
 * and URI are saved to and restored from a SettingsStore, but the volume is not. Identity is the
 * path alone, so equals matches another instance, or a bare String, with the same path. The
 * CountHolder count is stored in activeState.
 */
package unnamed;

import android.os.storage.StorageVolume;

public class ExternalMediaInfo implements CountHolder {

    /**
     * Starts as an empty string, so an instance made with the no-argument constructor still gives
     * getName, equals and toString a path; "".split returns one empty element, so getName returns
     * "".
     */
    public String path = "";
    public int activeState;
    public String uri;
    public StorageVolume storageVolume;

    public ExternalMediaInfo() {
    }

    public ExternalMediaInfo(String path) {
        this.path = path;
    }

    public ExternalMediaInfo(String path, StorageVolume volume, String uri) {
        this.path = path;
        this.storageVolume = volume;
        this.uri = uri;
    }

    /**
     * split treats PATH_SEPARATOR as a regular expression and drops trailing empty strings, so a
     * path that ends in the separator still returns its last non-empty segment; a null url throws
     * NullPointerException.
     */
    public static String lastPathSegment(String url) {
        String[] segments = url.split(PathSeparators.PATH_SEPARATOR);
        return segments[segments.length - 1];
    }

    public String getUri() {
        return uri;
    }

    public String getPath() {
        return path;
    }

    public String getUriOrEmpty() {
        return uri == null ? "" : uri;
    }

    public StorageVolume getStorageVolume() {
        return storageVolume;
    }

    public boolean hasUri() {
        return !StringUtils2.isBlank(uri);
    }

    public String getName() {
        return lastPathSegment(path);
    }

    @Override
    public void setCount(int count) {
        activeState = count;
    }

    @Override
    public int getCount() {
        return activeState;
    }

    @Override
    public String toString() {
        return "external_media name=[" + getName() + "]path=[" + getPath() + "]uri=[" + getUriOrEmpty() + "]";
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof ExternalMediaInfo) {
            return path.equals(((ExternalMediaInfo) o).getPath());
        } else if (o instanceof String) {
            return path.equals(o);
        }

        return false;
    }

    /**
     * Overwrites only path and uri from the provider's group; storageVolume and activeState keep
     * whatever values this object already had.
     */
    @Override
    public void readFrom(ConfigProvider2 provider) {
        SettingsStore preferenceGroup = provider.getConfig();

        path = preferenceGroup.getString(ExternalMediaKeys.PATH_KEY);
        uri = preferenceGroup.getString(ExternalMediaKeys.URI_KEY);
    }

    /**
     * Writes path and uri into a fresh SettingsStore and passes it to the writer; the volume and
     * the count are not persisted.
     */
    @Override
    public void writeTo(ProfileWriter profileWriter) {
        SettingsStore configGroup = new SettingsStore();

        configGroup.putString(ExternalMediaKeys.PATH_KEY, path);
        configGroup.putString(ExternalMediaKeys.URI_KEY, uri);

        profileWriter.writeSettings(configGroup);
    }

    public interface ExternalMediaKeys {
        String PATH_KEY = "externalMediaPath";
        String URI_KEY = "externalMediaContentUri";

        String ACTIVE_STATE_KEY = "externalMediaActiveState";
    }
}
