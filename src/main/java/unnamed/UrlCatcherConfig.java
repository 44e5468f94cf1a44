package unnamed;

/**
 * The stored URL-catcher prescription. reload() drops the stored rules; with the stored version
 * reset to 0, the next prescription import (DetectionsSyncPresenter.importFromJson) fills them again.
 */
public class UrlCatcherConfig {

    public static void reload() {
        DetectionsDatabase database = InstanceRegistry.getOrCreate(DetectionsDatabase.class);
        database.open();
        database.clear();
    }
}
