/*
 * Forwards background-task results and progress to the TaskScheduler2 instance, which each method
 * looks up through ClassFinder on every call rather than holding on to it.
 */
package unnamed;

@Deprecated
public class EventDispatcher3 {

    public static void dispatch(BackgroundTask task) {
        // The one-argument form posts the task with a null parameter.
        dispatch(task, null);
    }

    public static void dispatch(BackgroundTask task, Object param) {
        TaskScheduler2 scheduler = ClassFinder.find(TaskScheduler2.class);

        scheduler.postResult(task, param);
    }

    public static void dispatchWithCount(BackgroundTask task, Object param, int keepCount) {
        TaskScheduler2 scheduler = ClassFinder.find(TaskScheduler2.class);

        scheduler.postProgress(task, param, keepCount);
    }

    public static void dispatchWithValues(BackgroundTask task, Object param1, Object param2) {
        TaskScheduler2 scheduler = ClassFinder.find(TaskScheduler2.class);

        // Both values go to postUpdate together with a fixed final argument of 5.
        scheduler.postUpdate(task, param1, param2, 5);
    }

    public static void dispatchWithCode(BackgroundTask task, int code) {
        TaskScheduler2 scheduler = ClassFinder.find(TaskScheduler2.class);

        scheduler.scheduleResult(task, null, code);
    }
}
