package unnamed;

import android.app.Activity;

import androidx.collection.ArraySet;

import com.google.android.gms.common.api.internal.LifecycleCallback;

public class ApiKeyLifecycleHelper extends LifecycleHelperBase {
    public ApiRequest listener;
    public final ArraySet<ClientKey<?>> apiKeys = new ArraySet<>();

    public ApiKeyLifecycleHelper(LifecycleFragment fragment) {
        super(fragment);
        // The tag must match the one in attachToActivity, or each call creates a new helper
        // instead of reusing it.
        mLifecycleFragment.addCallback("ConnectionlessLifecycleHelper", this);
    }

    /**
     * Attaches an instance of {@link ApiKeyLifecycleHelper} to the given
     * activity, creating it if none is registered yet, and adds the key to it.
     *
     * @param activity Current activity to attend.
     * @param listener Listener the helper reports to.
     * @param key      Key added to the helper.
     */
    public static void attachToActivity(Activity activity, ApiRequest listener, ClientKey<?> key) {
        LifecycleFragment fragment = LifecycleCallback.getFragment(activity);
        // A fragment has at most one helper under this tag. Repeated calls reuse it and accumulate
        // keys.
        ApiKeyLifecycleHelper helper = fragment.getCallbackOf("ConnectionlessLifecycleHelper", ApiKeyLifecycleHelper.class);
        if (helper == null) {
            helper = new ApiKeyLifecycleHelper(fragment);
        }
        // The last caller's listener replaces any earlier one.
        helper.listener = listener;
        // A null key throws here, after the listener has already been replaced.
        Preconditions2.checkNotNull(key, "ApiKey cannot be null");
        helper.apiKeys.add(key);
        listener.attachHelper(helper);
    }

    @Override
    public void h() {
        super.h();
        // Re-attaches only when at least one key was added.
        notifyIfHasKeys();
    }

    @Override
    public void j() {
        super.j();
        notifyIfHasKeys();
    }

    @Override
    public void k() {
        super.k();
        // Detaches unconditionally, even when no keys were added.
        listener.detachHelper(this);
    }

    @Override
    public final void onError(LocationRequest2 errorReason, int errorMessage) {
        listener.handleError(errorReason, errorMessage);
    }

    @Override
    public final void onErrorResolved() {
        listener.handleErrorResolved();
    }

    public final ArraySet<ClientKey<?>> getApiKeys() {
        return apiKeys;
    }

    public final void notifyIfHasKeys() {
        if (!apiKeys.isEmpty()) {
            listener.attachHelper(this);
        }
    }
}
