/*
 * Records this migration's version in the property store and imports JSON from
 * DataMigration.readData(0) into a DetectionsSyncPresenter that is fetched lazily. migrate()
 * commits at once when the stored version is older. Otherwise it commits only after the
 * presenter's hasData() completes with true.
 */
package unnamed;

public class SettingsSyncer extends DataMigration {
    public DetectionsSyncPresenter store;

    @Override
    public void migrate() {
        if (isOutdated()) {
            commitValues();
        } else {
            // This branch is asynchronous: commitValues runs later, inside the callback, and only
            // when hasData reports true.
            getStore().hasData().onComplete(new ObserverCallback<Boolean>() {
                @Override
                public void onChanged(Boolean value) {
                    if (value) {
                        SettingsSyncer.runSave(SettingsSyncer.this);
                    }
                }
            });
        }
    }

    /**
     * The presenter is fetched on first use and cached in the public store field; a value assigned
     * there earlier is used as it is.
     */
    public final DetectionsSyncPresenter getStore() {
        if (store == null) {
            store = getPresenter(DetectionsSyncPresenter.class);
        }
        return store;
    }

    public final void commitValues() {
        // The version is written before the import, so it is recorded even when readData(0)
        // returns null and nothing is imported.
        getViewModel2(PropertyStoreAdapter.class).put(AppSettings2.utilityModuleBrowserLastVersion, getVersion());
        byte[] s = DataMigration.readData(0);
        if (s != null) {
            getStore().importFromJson(new String(s));
        }
    }

    // True when this migration's version is newer than the stored one
    public final boolean isOutdated() {
        return getVersion() > getViewModel2(PropertyStoreAdapter.class).get(AppSettings2.utilityModuleBrowserLastVersion).intValue();
    }

    public static void runSave(SettingsSyncer syncer) {
        syncer.commitValues();
    }
}
