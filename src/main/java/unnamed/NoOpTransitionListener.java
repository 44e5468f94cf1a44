/*
 * Implements every Transition.TransitionListener callback with an empty body. An instance can be
 * passed wherever a listener is required, or the class can be subclassed to override only the
 * callbacks needed.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.transition.Transition;

public class NoOpTransitionListener implements Transition.TransitionListener {
    @Override
    public void onTransitionStart(@NonNull Transition transition) {
        // no operation
    }

    @Override
    public void onTransitionEnd(@NonNull Transition transition) {
        // no operation
    }

    @Override
    public void onTransitionCancel(@NonNull Transition transition) {
        // no operation
    }

    @Override
    public void onTransitionPause(@NonNull Transition transition) {
        // no operation
    }

    @Override
    public void onTransitionResume(@NonNull Transition transition) {
        // no operation
    }
}
