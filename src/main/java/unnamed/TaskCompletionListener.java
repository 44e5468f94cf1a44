package unnamed;

import androidx.annotation.NonNull;

/**
 * Interface to be invoked when an asynchronous {@link CompletedTask} is complete.
 */
public interface TaskCompletionListener<TResult>
{
	/**
	 * Gets the finished task itself, declared non-null, to read its outcome from.
	 */
	void onComplete(@NonNull CompletedTask<TResult> task);
}
