package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.RestrictTo;

import com.google.common.util.concurrent.SettableFuture;

/**
 * Base class for presenting operation execution {@link OperationResult.State}.
 */
@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public class StateHolder implements OperationResult {
    public final MutableLiveValue<State> stateLiveData = new MutableLiveValue<>();
    public final SettableFuture<State.Success> errorSubject = SettableFuture.create();


    /**
     * Constructor. Initially dispatches {@link #IN_PROGRESS}.
     */
    public StateHolder() {
        // Observers always find a state, even before any result arrives.
        dispatchState(IN_PROGRESS);
    }

    /**
     * Dispatch {@link State} updates onto internal {@link MutableLiveValue} and notifies {@link #errorSubject},
     * if finished {@link State}.
     *
     * @param state {@link State} which has to be dispatched.
     */
    public void dispatchState(@NonNull State state) {
        stateLiveData.setValue(state);
        // Only terminal states reach errorSubject. A success is set as its value, and a failure is
        // set as its throwable. Other states update stateLiveData alone.
        if (state instanceof State.Success) {
            errorSubject.set((State.Success) state);
        } else if (state instanceof State.Failure) {
            errorSubject.setException(((State.Failure) state).getThrowable());
        }
    }

}
