/*
 * Background task that classifies each non-null result, sending progress 0 when matches holds and
 * 1 otherwise.
 */
package unnamed;

public abstract class TaskWorker<T> extends BackgroundTask implements ScanCallbacks {

    @Override
    public void doInBackground() {

    }

    @Override
    public void runInBackground(Object result) {
        if (result != null) {
            sendProgress((matches((T) result)) ? 0 : 1, result);
        }
    }

    public abstract boolean matches(T values);
}
