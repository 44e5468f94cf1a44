package unnamed;

import android.app.Activity;

import androidx.fragment.app.FragmentActivity;

import com.google.android.gms.common.annotation.KeepForSdk;

/**
 * Wraps an activity.
 */
@KeepForSdk
public class ActivityWrapper {

    /**
     * Wrapped activity.
     */
    public final Object host;

    /**
     * Constructor.
     *
     * @param activity Activity to wrap.
     */
    public ActivityWrapper(Activity activity) {
        Preconditions2.checkNotNullWithMessage(activity, "Activity must not be null");
        // Although host is typed Object, only an Activity is stored here, so the cast in
        // getActivity holds for instances made by this constructor.
        this.host = activity;
    }

    /**
     * Gets activity.
     *
     * @return Enclosed standard android activity.
     */
    @KeepForSdk
    public Activity getActivity() {
        return (Activity) host;
    }

    /**
     * Gets fragment activity.
     *
     * @return Enclosed activity.
     */
    @KeepForSdk
    public FragmentActivity getFragmentActivity() {
        // Throws ClassCastException when the wrapped activity is not a FragmentActivity; check
        // isFragmentActivity first.
        return (FragmentActivity) this.host;
    }

    /**
     * Determines if contained argument is {@link FragmentActivity}.
     *
     * @return {@code true} if {@link #getFragmentActivity()} will be successful, {@code false} otherwise.
     */
    @KeepForSdk
    public boolean isFragmentActivity() {
        return this.host instanceof FragmentActivity;
    }

    /**
     * Returns true whenever the constructor received a non-null Activity.
     */
    public final boolean isActivity() {
        return this.host instanceof Activity;
    }
}
