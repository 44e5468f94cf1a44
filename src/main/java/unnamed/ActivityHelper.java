/*
 * Wraps a fragment activity that also acts as an ActivationStateProvider, giving subclasses that
 * activity, its context and the navigator it supplies; subclasses must implement onCreate, while
 * onNewIntent does nothing by default.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

public abstract class ActivityHelper<E extends FragmentActivity & ActivationStateProvider> {
    public E activity;

    public ActivityHelper(@NonNull E activity) {
        this.activity = activity;
    }

    public abstract void onCreate(Bundle savedInstanceState);

    public void onNewIntent(Intent intent) {
    }

    public E getActivity() {
        return activity;
    }

    public Context getContext() {
        return getActivity();
    }

    /**
     * Reads the activity field at call time, so a null field is logged and answered with a new
     * FragmentPagerHost rather than null.
     */
    public Navigator getNavigator() {
        E activity = this.activity;
        if (activity != null) {
            return activity.getActivationState();
        }
        Logger3.error(getClass(), "${309}");
        return new FragmentPagerHost();
    }
}
