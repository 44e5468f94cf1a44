/*
 * ResultReceiver that completes its TaskCompletionHelper with a null result whenever any result
 * arrives, ignoring the result code and data.
 */
package unnamed;

import android.os.Bundle;
import android.os.Handler;
import android.os.ResultReceiver;

public final class ResultCallbackReceiver extends ResultReceiver {
    public final TaskCompletionHelper callback;

    public ResultCallbackReceiver(final Handler handler, TaskCompletionHelper callback) {
        super(handler);
        this.callback = callback;
    }

    @Override
    public final void onReceiveResult(final int resultCode, final Bundle resultData) {
        callback.trySetResult(null);
    }
}
