package unnamed;

/**
 * Value identified by a numeric key.
 */
public class SettingItem implements ModuleFeature {
    public boolean persistent;
    public int value;

    /**
     * Creates new instance of this class. Value is identified by the number key.
     *
     * @param key numeric representation of this value.
     */
    public SettingItem(int key) {
        this(key, false);
    }

    /**
     * Creates new instance of persistent value
     *
     * @param key the key
     * @return the new instance
     */
    public static SettingItem createPersistent(int key) {
        return new SettingItem(key, true);
    }

    public SettingItem(int key, boolean persistent) {
        // The key is the only stored value, and getName returns it as decimal text.
        this.value = key;
        this.persistent = persistent;
    }

    /*
    Active if persistent or present in storage.
     */
    @Override
    public boolean check() {
        // Any storage failure is logged and treated as the key being absent.
        boolean isAvailable = false;
        try {
            ServiceLocator2.getModule(StoragePathProvider.class);
            isAvailable = SettingStorage.contains(value, StoragePathProvider.getFilesDirPath());
        } catch (Throwable e) {
            Logger3.log(48, SettingItem.class, "initialize() ex:", e);
        }
        // A persistent item is always active, even though storage is still queried.
        return persistent || isAvailable;
    }

    @Override
    public String getName() {
        return String.valueOf(value);
    }
}
