package unnamed;

import com.google.android.gms.tasks.Task;
import androidx.annotation.NonNull;

/**
 * Interface to be invoked when an asynchronous {@link Task} is complete.
 */
public interface TaskCompletionListener<TResult>
{
	/**
	 * Gets the finished task itself, declared non-null, to read its outcome from.
	 */
	void onComplete(@NonNull Task<TResult> task);
}
