/*
 * Abstract handle for an asynchronous result. Failure, completion and success listeners can be
 * attached, each registration returning a Task2 so that calls can be chained; the failure and
 * success listeners also take an Executor. isComplete, isSuccessful, getResult and getException
 * query the outcome.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.concurrent.Executor;

public abstract class Task2<ResultT> {
    @NonNull
    public abstract Task2<ResultT> addOnFailureListener(@NonNull Executor executor, @NonNull ErrorCallback errorCallback);

    @NonNull
    public abstract Task2<ResultT> addOnCompleteListener(@NonNull ResultCallback<ResultT> dispatcher);

    @NonNull
    public abstract Task2<ResultT> addOnSuccessListener(@NonNull Executor executor, @NonNull ResultCallback3<? super ResultT> dispatcher);

    @Nullable
    public abstract Exception getException();

    @NonNull
    public abstract ResultT getResult();

    public abstract boolean isComplete ();

    public abstract boolean isSuccessful();
}
