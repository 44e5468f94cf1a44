/*
 * Continuation that turns a finished Bundle task into a result by passing the stored processor and
 * the task's Bundle to the static ResponseProcessor.processResponse.
 */
package unnamed;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import android.os.Bundle;

import androidx.annotation.NonNull;

import java.io.IOException;

public final class BundleDeserializer implements Continuation<Bundle, Object> {
    public final ResponseProcessor remoteConfigProvider;

    public BundleDeserializer(ResponseProcessor processor) {
        this.remoteConfigProvider = processor;
    }

    @Override
    public final Object then(@NonNull Task<Bundle> task) throws Exception {
        // getResult(IOException.class) rethrows an IOException that failed the task as is, while
        // other failures surface as a RuntimeExecutionException.
        return ResponseProcessor.processResponse(this.remoteConfigProvider, task.getResult(IOException.class));
    }
}
