package unnamed;

import com.quanorix.framework.commands.Handler;

/**
 * Handles the app update: when AppVersionFeature finds a higher installed version code than the
 * stored one it posts PreferenceKeys2.APP_UPDATED, which nothing else handled. The files the
 * previous version's updater downloaded (data.txt and the update directory) are then leftovers:
 * UpdaterCleanupTask (which nothing ran) deletes them, and the clean-up is written into the storage
 * clean-up debug log (StorageCleanupTask).
 */
public class AppVersionChecker extends AbstractFeatureHandler {

    @Handler(declaredIn = PreferenceKeys2.class, key = "APP_UPDATED")
    public void onAppUpdated() {
        new UpdaterCleanupTask().scheduleCleanup();
        sendCommand("update leftovers removal scheduled");
    }

    @Override
    public Class<? extends AbstractLogger> getLoggerClass() {
        return StorageCleanupTask.class;
    }
}
