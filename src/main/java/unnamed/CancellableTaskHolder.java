/*
 * Keeps at most one subscribed task per step, unsubscribing the previous task before subscribing a
 * new one and again when the step is left.
 */
package unnamed;

public class CancellableTaskHolder extends BaseStepActivity {

    public ObservableField<?> currentTask;

    @Override
    public void onLeave() {
        super.onLeave();
        cancelCurrentTask();
    }

    public final void cancelCurrentTask() {
        // The null check turns repeated cancels, and cancels made before any task ran, into
        // no-ops.
        if (currentTask != null) {
            currentTask.unsubscribe();
            currentTask = null;
        }
    }

    public <T> void runTask(ObservableField<T> task) {
        cancelCurrentTask();
        currentTask = task;
        currentTask.subscribe();
    }
}
