/*
 * Declares a check that takes a view and an optional state object, plus seven empty final state
 * classes. All of them share BaseState's no-op restoreState.
 */
package unnamed;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RestrictTo;

public interface ViewInterceptor {

    /**
     * The view must be non-null, while the state may be null, as the annotations mark.
     */
    boolean getInputBundle(@NonNull View view, @Nullable BaseState state);

    abstract class BaseState {
        static {
            new Bundle();
        }

        @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP_PREFIX)
        public void restoreState(Bundle savedInstanceState) {}
    }

    final class IdleState extends ViewInterceptor.BaseState {}
    final class CreatedState extends ViewInterceptor.BaseState {}
    final class StartedState extends ViewInterceptor.BaseState {}
    final class RunningState extends ViewInterceptor.BaseState {}
    final class PausedState extends ViewInterceptor.BaseState {}
    final class StoppedState extends ViewInterceptor.BaseState {}
    final class DestroyedState extends ViewInterceptor.BaseState {}
}
