/*
 * Runs tasks after a delay. It keeps them in a priority queue ordered by due time and posts each
 * due one to the MainThreadExecutor. A worker thread, started in the constructor, loops while
 * isRunning: it sleeps until the earliest due time, at most an hour, and then drains every task
 * already due. schedule and cancel change the queue under the object's lock. shutdown interrupts
 * the worker so the loop rechecks isRunning.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.PriorityQueue;

/**
 * Queue where tasks are scheduled to be run at a later time.
 * <p>
 * The worker thread sleeps at most one hour at a time before checking the queue again.
 */
public class ScheduledTaskQueue extends BaseDetector
{
	public ScheduledTaskQueue()
	{
		workerThread = new Thread(new Runnable()
		{
			@Override
			public void run()
			{
				while(isRunning())
				{
					waitForNextTask();
					dispatchDueTasks();
				}
			}
		});

		workerThread.start();
	}

	@Override
	public void shutdown()
	{
		super.shutdown();

		workerThread.interrupt();
	}

	public void cancel(Task task)
	{
		synchronized(this)
		{
			ArrayList<ScheduledTask> tasksToRemove = null;
			for (ScheduledTask scheduledTask : taskQueue)
			{
				// Matching is by identity, so every queued entry for that task is removed,
				// including repeated schedules.
				if (ScheduledTask.getListener(scheduledTask) == task)
				{
					if (tasksToRemove == null)
					{
						tasksToRemove = new ArrayList<>();
					}

					tasksToRemove.add(scheduledTask);
				}
			}
			if (tasksToRemove != null)
			{
				taskQueue.removeAll(tasksToRemove);
			}
		}
	}

	public void schedule(Task listener, long delay)
	{
		long runAtMillis = System.currentTimeMillis() + delay;
		synchronized(this)
		{
			taskQueue.add(new ScheduledTask(listener, runAtMillis));
		}

		// Waking the worker makes it recompute its sleep from the new earliest task; a later task
		// needs no wake-up.
		if (runAtMillis < nextWakeTime)
		{
			workerThread.interrupt();
		}
	}

	public class ScheduledTask
	{
		public ScheduledTask(Task listener, long runAtMillis)
		{
			this.listener = listener;
			this.runAtMillis = runAtMillis;
		}

		public Long runAtMillis;
		public Task listener;

		public static Long getRunAtMillis(ScheduledTask task)
		{
			return task.runAtMillis;
		}

		public static Task getListener(ScheduledTask task)
		{
			return task.listener;
		}
	}

	public final void dispatchDueTasks()
	{
		long now = System.currentTimeMillis();
		synchronized(this)
		{
			// Tasks are polled in due-time order until the first future one, so several tasks due
			// together are all posted in one pass.
			while (!taskQueue.isEmpty() && ScheduledTask.getRunAtMillis(taskQueue.peek()) <= now)
			{
				ScheduledTask scheduledTask = taskQueue.poll();
				if (scheduledTask != null)
				{
				    MainThreadExecutor executor = MainThreadExecutor.getInstance();
				    // With no executor instance, a due task leaves the queue without being posted.
				    if(executor != null)
				    {
						executor.postTask(ScheduledTask.getListener(scheduledTask));
					}
				}
			}
		}
	}

	public final void waitForNextTask()
	{
		synchronized(this)
		{
			if (!taskQueue.isEmpty())
			{
				nextWakeTime = ScheduledTask.getRunAtMillis(taskQueue.peek());
			}
			else
			{
				nextWakeTime = Long.MAX_VALUE;
			}
		}

		try
		{
			long delay = nextWakeTime - System.currentTimeMillis();
			if (delay > 0)
			{
				// With an empty queue the wake time is Long.MAX_VALUE, so the cap makes the worker
				// recheck hourly.
				delay = (delay > 3600000L) ? 3600000 : delay; // protection
				Thread.sleep(delay);
			}
		}
		catch (InterruptedException ie)
		{
			// expected
		}
	}

	public Thread workerThread;
	/**
	 * The comparator orders by runAtMillis, so peek returns the earliest due task.
	 */
	public PriorityQueue<ScheduledTask> taskQueue = new PriorityQueue<>(4, new Comparator<ScheduledTask>()
	{
		@Override
		public int compare(ScheduledTask a, ScheduledTask b)
		{
			return ScheduledTask.getRunAtMillis(a).compareTo(ScheduledTask.getRunAtMillis(b));
		}
	});
	public long nextWakeTime = Long.MAX_VALUE;
}
