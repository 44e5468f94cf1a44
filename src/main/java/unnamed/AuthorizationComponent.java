package unnamed;

import android.view.View;

import androidx.annotation.ColorInt;
import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;

/**
 * One way of unlocking (fingerprint, pattern, PIN) shown by AuthorizationViewController: it
 * inflates its layout, takes input while resumed, asks the ResourceProvider to verify it and
 * reports each step through its ComponentCallback. Each component passes its own code to the
 * callbacks (1 PIN, 2 pattern, 3 fingerprint).
 */
public interface AuthorizationComponent {

    void setCallback(@Nullable ComponentCallback callback);

    void setController(@Nullable ResourceProvider controller);

    /**
     * The owner the component's subscriptions are bound to; null subscribes them until detach.
     */
    void setLifecycleOwner(@Nullable LifecycleOwner owner);

    @LayoutRes
    int getLayoutResId();

    void setColor(@ColorInt int color);

    /**
     * Binds the inflated layout and subscribes to the verification results.
     */
    void attachView(View view);

    /**
     * Drops what attachView subscribed.
     */
    void detach();

    /**
     * Whether this way of unlocking can be offered now.
     */
    boolean isAvailable();

    /**
     * Whether a timeout is handed to the ResourceProvider instead of resuming the component.
     */
    boolean canResume();

    /**
     * Takes input (again).
     */
    void resume();

    /**
     * Stops taking input, for example while the lockout timer runs.
     */
    void disableInput();

    /**
     * Steps of an authorization, each with the component's code and a message to show (or null).
     */
    interface ComponentCallback {

        void onAuthorizationStarted(int code, @Nullable String message);

        void onAuthorizationError(int code, @Nullable String message);

        void onAuthorizationPending(int code, @Nullable String message);

        void onAuthorizationCancelled(int code, @Nullable String message);

        void onAuthorizationRejected(int code, @Nullable String message);

        void onAuthorizationSucceeded(int code, @Nullable String message);

        void onAuthorizationAborted(int code, @Nullable String message);

        void onNextComponentAfterError(int code, @Nullable String message);
    }
}
