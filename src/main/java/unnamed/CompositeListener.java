/*
 * Fans each scan callback (start, success, failure) out to every listener in the list, in list
 * order, passing the same argument to each; it holds no other state.
 */
package unnamed;

import androidx.annotation.NonNull;

import java.util.List;

public final class CompositeListener extends CallbackAdapter {

    /**
     * Each loop reads this directly, so it must be set before the first callback.
     */
    public List<CallbackAdapter> listeners;

    @Override
    public void onStart() {
        for (CallbackAdapter callbackAdapter : listeners) {
            callbackAdapter.onStart();
        }
    }

    @Override
    public void onSuccess(@NonNull ScanInfo info) {
        for (CallbackAdapter callbackAdapter : listeners) {
            callbackAdapter.onSuccess(info);
        }
    }

    @Override
    public void onFailure(@NonNull ErrorResult error) {
        for (CallbackAdapter callbackAdapter : listeners) {
            callbackAdapter.onFailure(error);
        }
    }

    public @NonNull List<CallbackAdapter> getListeners() {
        return listeners;
    }
}
