package unnamed;

import android.app.Activity;
import android.content.Intent;

import androidx.annotation.NonNull;

import com.google.android.gms.common.annotation.KeepForSdk;
import com.google.android.gms.common.api.internal.LifecycleCallback;

/**
 * Host that holds LifecycleCallback objects by tag and can launch activities for results.
 */
@KeepForSdk
public interface LifecycleFragment {
    @KeepForSdk
    void startActivityForResult(Intent intent, int requestCode);

    /**
     * Looks up the callback stored under this tag; callbackClass fixes the returned type.
     */
    @KeepForSdk
    <T extends LifecycleCallback> T getCallbackOf(String tag, Class<T> callbackClass);

    @KeepForSdk
    void addCallback(String tag, @NonNull LifecycleCallback lifecycleCallback);

    @KeepForSdk
    Activity getActivity();
}
