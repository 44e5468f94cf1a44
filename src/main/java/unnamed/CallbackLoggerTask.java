package unnamed;

/**
 * Debug task (DebugMenuActions.registerCallbackLogger registers it with TaskScheduler2 and shows
 * each String result in a toast): on the worker thread it reports the task scheduler's dump of
 * its running tasks (TaskScheduler2.getRunningTasksInfo, the text the configuration report also
 * lists) to its listener as result 1.
 */
public class CallbackLoggerTask extends BackgroundTask {

    @Override
    public void doInBackground() {
        sendProgress(1, ServiceLocator2.getService(TaskScheduler2.class).getRunningTasksInfo());
    }
}
