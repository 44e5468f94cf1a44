/*
 * Passes a background result, cast to a List, to a callback after the base handling, and logs any
 * exception from the cast or the callback instead of propagating it.
 */
package unnamed;

import androidx.annotation.NonNull;

import java.util.List;

public class ListResultHandler extends BackgroundTask {
    public final ListResultCallback resultCallback;

    public ListResultHandler(@NonNull ListResultCallback listResultCallback) {
        resultCallback = listResultCallback;
    }

    @Override
    public void runInBackground(Object result) {
        super.runInBackground(result);
        try {
            resultCallback.onListResult((List) result);
        } catch (Exception e) {
            Logger3.logException(getClass(), e);
        }
    }
}
