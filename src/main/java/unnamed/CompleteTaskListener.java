package unnamed;

import com.google.android.gms.tasks.Task;
import androidx.annotation.NonNull;

import java.util.concurrent.Executor;

import javax.annotation.concurrent.GuardedBy;

/**
 * Runs the callback on the given executor for finished tasks only. After cancel, later completions
 * queue nothing.
 */
public final class CompleteTaskListener<TResult> implements Task3<TResult>
{
	public final Executor executor;

	public final Object lock = new Object();

	@GuardedBy ("mLock") public ResultListener6<? super TResult> listener;

	public CompleteTaskListener(@NonNull Executor executor, @NonNull ResultListener6<? super TResult> listener)
	{
		this.executor = executor;
		this.listener = listener;
	}

	public static Object getLock(CompleteTaskListener listener)
	{
		return listener.lock;
	}

	public static ResultListener6 getListener(CompleteTaskListener listener)
	{
		return listener.listener;
	}

	@Override
	public final void onComplete(@NonNull final Task<TResult> task)
	{
		// An unfinished task is ignored and nothing is queued.
		if (!task.isComplete())
		{
			return;
		}

		synchronized (lock)
		{
			if (listener == null)
			{
				return;
			}
		}

		executor.execute(new CallbackRunnable2(this, task));
	}

	@Override
	public final void cancel()
	{
		synchronized (lock)
		{
			listener = null;
		}
	}
}
