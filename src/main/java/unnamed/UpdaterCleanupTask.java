/*
 * Schedules a named task that removes update leftovers from the app's files directory: the
 * data.txt file and the contents of the update folder. The deletion only happens when the
 * scheduler runs the task. The remaining methods fulfil ComponentProvider4 by passing this object
 * to the matching ComponentAccessKt lookup.
 */
package unnamed;

import android.content.Context;

import java.io.File;

public class UpdaterCleanupTask implements ComponentProvider4 {

    public void scheduleCleanup() {
        OperationTask task = new OperationTask("updaterCleanup");
        OperationTask.Builder<Void> builder = new OperationTask.Builder<>();
        // The deletion runs when TaskScheduler2 executes the task "updaterCleanup", not when this
        // method is called.
        builder.setAction(this::deleteTemporaryFiles);
        // The scheduler is found through getViewModel2, and the task is handed over together with
        // the builder that holds the action.
        getViewModel2(TaskScheduler2.class).schedule(task, builder);
    }

    /**
     * Deletes files left over from previous updates.
     */
    private void deleteTemporaryFiles() {
        getPresenter(StoragePathProvider.class);
        // Both paths are built by appending to the static getFilesDirPath, so the file and the
        // folder sit directly under the files directory.
        FileUtils.deleteFile(new File(StoragePathProvider.getFilesDirPath() + "/data.txt"));

        getPresenter(StoragePathProvider.class);
        FileUtils.clearDirectory(new File(StoragePathProvider.getFilesDirPath() + "/update/"), true);
    }

    @Override
    public DependencyProvider getEnvironment() {
        return ComponentAccessKt.getEnvironment(this);
    }

    @Override
    public <T extends ComponentEventRouter> T getViewModel2(Class<T> cls) {
        // The unchecked cast means a component of the wrong type surfaces as a ClassCastException
        // where the caller assigns it; getPresenter and getRouter behave the same way.
        return (T) ComponentAccessKt.getFeature(this, cls);
    }

    @Override
    public Context getApplicationContext() {
        return ComponentAccessKt.getAppContext(this);
    }

    @Override
    public <T extends ServiceProvider> T getPresenter(Class<T> cls) {
        return (T) ComponentAccessKt.getComponent(this, cls);
    }

    @Override
    public <T extends BaseCallback> T getRouter(Class<T> cls) {
        return (T) ComponentAccessKt.getModule(this, cls);
    }

}
