package unnamed;

import androidx.annotation.NonNull;
import androidx.transition.Transition;

/**
 * Every callback is empty, so a subclass overrides only the ones it needs.
 */
public class NoOpTransitionListener implements Transition.f {
    @Override
    public void a(@NonNull Transition transition) {
        // no operation
    }

    @Override
    public void b(@NonNull Transition transition) {
        // no operation
    }

    @Override
    public void c(@NonNull Transition transition) {
        // no operation
    }

    @Override
    public void d(@NonNull Transition transition) {
        // no operation
    }
}
