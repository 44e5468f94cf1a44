package unnamed;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import androidx.annotation.UiThread;
import androidx.annotation.WorkerThread;

import com.quanorix.framework.proguard.KeepForTests;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;

/**
 * Schedules background tasks on pooled workers and dispatches their results through the internal handler.
 */
public class TaskScheduler2 extends BaseDetector implements TaskThread.TaskFailureListener, CompositeBridge, ComponentEventRouter, ServiceProvider {

	/**
	 * Idle workers kept for reuse; any workers freed beyond this limit are recycled.
	 */
	private static final int MAX_REHANDLER_POOL_SIZE = 4;
	public SessionRegistry2 taskStates = new SessionRegistry2();
	public LinkedList<TaskThread> handlerPool = new LinkedList<>();
	public TaskHistory taskQueue = new TaskHistory();

	/**
	 * Internal handler for the dispatchProgress of a task completion.
	 */
	@SuppressLint({"HandlerLeak"})
	public final Handler handler = new Handler() {

		// The no-argument Handler binds to the looper of the thread that constructs it, and
		// runOnMainThread and runDelayed assume that is the main thread. Messages are dropped
		// while the scheduler is not running.
		@Override
		public void handleMessage(Message msg) {
			if (!isRunning()) {
				return;
			}
			Object payload = msg.obj;
			// Only a ResultPair2 carries a task. Anything else is logged with its what code and
			// dropped.
			if (!(payload instanceof ResultPair2)) {
				Logger3.error(getClass(), "${42}", msg.what);
				return;
			}
			ResultPair2 pair = (ResultPair2) payload;
			// A throwing task is logged rather than rethrown, so the handler keeps serving other
			// tasks.
			try {
				pair.getFirst()
						.dispatchProgress(msg.what, pair.getSecond());
			}
			catch (Exception e) {
				Logger3.error(getClass(), pair.getFirst()
						.getName2(), "${41}", e);
			}
		}
	};

	private void rescheduleTask(BackgroundTask task) {
		scheduleTask(task);
	}

	private void rescheduleTaskAgain(BackgroundTask task) {
		scheduleTask(task);
	}

	private void deliverResult(BackgroundTask task, Object result) {
		postResult(task, result);
	}

	private void deliverError(BackgroundTask task, RequestTask request) {
		failTask(task, request);
	}

	private void finishTask(BackgroundTask task) {
		scheduleTask(task);
	}

	private void runIfStillQueued(BackgroundTask task, Task callback) {
		// Runs only if the task is still in the delayed queue, so clearing the queue cancels the
		// pending callback.
		if (taskStates.removeFromQueue(task)) {
			callback.run();
		}
	}

	/**
	 * Submits a result of the task with event type 5 and reschedules the task on the main thread.
	 *
	 * @param task Task the result belongs to.
	 * @param data Object to send.
	 */
	public void postResult(BackgroundTask task, Object data) {
		if (!canRun(task)) {
			return;
		}
		postProgress(task, data, 5);
	}

	/**
	 * Submits an event of the task and reschedules the task on the main thread.
	 *
	 * @param task      Task the event belongs to.
	 * @param data      Object to send.
	 * @param eventType Type of event.
	 */
	public void postProgress(BackgroundTask task, Object data, int eventType) {
		if (!canRun(task)) {
			return;
		}

		// The event is stored on the task before rescheduling, so the main thread sees it.
		task.submit(data, eventType);

		runOnMainThread(() -> rescheduleTask(task));
	}

	public void postUpdate(BackgroundTask task, Object stateDelta, Object payload, int eventType) {
		if (!canRun(task)) {
			return;
		}

		task.submitTask(stateDelta, payload, eventType);

		runOnMainThread(() -> rescheduleTaskAgain(task));
	}

	/**
	 * Queues param (for an OperationTask, its builder) as the next request of task; the names
	 * below are the forms callers use for the same call.
	 */
	public void schedule(BackgroundTask task, Object param) {
		postResult(task, param);
	}

	public void schedule(BackgroundTask task) {
		postResult(task, null);
	}

	/**
	 * As schedule, with a key that OperationTask.remove matches to drop the request while it waits.
	 */
	public void schedule(BackgroundTask task, Object param, Object key) {
		postUpdate(task, param, key, 5);
	}

	public void scheduleTask(BackgroundTask task, Object param) {
		postResult(task, param);
	}

	public void enqueue(BackgroundTask task, Object param) {
		postResult(task, param);
	}

	public void submit(BackgroundTask task, Object param) {
		postResult(task, param);
	}

	public void execute(BackgroundTask task, Object param) {
		postResult(task, param);
	}

	public void execute(BackgroundTask task) {
		postResult(task, null);
	}

	public void executeWith(BackgroundTask task, Object param) {
		postResult(task, param);
	}

	public void start(BackgroundTask task, Object param) {
		postResult(task, param);
	}

	public void add(BackgroundTask task) {
		postResult(task, null);
	}

	public void addDelayed(BackgroundTask task, int delay) {
		scheduleResult(task, null, delay);
	}

	/**
	 * Queues param as a request whose id is priority: a task runs its waiting requests in the
	 * order of their ids.
	 */
	public void submit(BackgroundTask task, Object param, int priority) {
		postProgress(task, param, priority);
	}

	public String getRunningTasksInfo() {
		return dumpTasks();
	}

	public String getThreadsInfo() {
		return dumpThreads();
	}

	public void register(BackgroundTask task) {
		postResult(task, null);
	}

	public void addTask(BackgroundTask task) {
		postResult(task, null);
	}


	@KeepForTests
	public boolean isIdle() {
		return getPendingTasks().size() == 0;
	}

	/**
	 * Recycles all workers and clears the task state.
	 */
	@Override
	public void refresh() {
		// Running workers are handled first, then pooled ones; both are recycled and forgotten.
		for (TaskThread handler : taskStates.getKeys()) {
			handler.recycle();
		}
		taskStates.clearAll();

		for (TaskThread handler : handlerPool) {
			handler.recycle();
		}
		handlerPool.clear();

		super.refresh();
	}

	public final boolean canRun(BackgroundTask task) {
		return true;
	}

	public final void scheduleRetry(BackgroundTask task, RequestTask request, int timeoutMs) {
		if (!canRun(task)) {
			return;
		}

		int delay = timeoutMs;
		// After the delay, the retry arrives as failTask, which puts the request back on the task.
		runDelayed(task, delay, () -> deliverError(task, request));
	}

	public void scheduleResult(BackgroundTask task, Object result, int delay) {
		if (!canRun(task)) {
			return;
		}

		runDelayed(task, delay, () -> deliverResult(task, result));
	}

	public final void failTask(BackgroundTask task, RequestTask request) {
		task.addState(request);

		runOnMainThread(() -> finishTask(task));
	}

	/**
	 * Get tasks that are being processing now or were enqueued.
	 *
	 * @return List of running and pending tasks.
	 */
	@KeepForTests
	public List<BackgroundTask> getPendingTasks() {
		List<BackgroundTask> tasks = new ArrayList<>();

		tasks.addAll(taskStates.getAllValues());
		tasks.addAll(taskStates.getQueue());

		// Interruptible tasks and null entries are excluded, so isIdle ignores them.
		for (Iterator<BackgroundTask> iterator = tasks.iterator(); iterator.hasNext(); ) {
			BackgroundTask task = iterator.next();
			if (task instanceof Interruptible || task == null) {
				iterator.remove();
			}
		}

		return tasks;
	}


	/**
	 * Starts the next request of the task on a worker, unless the task is already running.
	 */
	@UiThread
	public void scheduleTask(BackgroundTask task) {
		if (!isRunning()) {
			return;
		}
		if (!ThreadUtils2.isMainThread()) {
			Logger3.log(getClass(), "${44}");
		}

		// One worker per task: a task that already holds a worker is not started again.
		if (taskStates.containsSession(task)) {
			return;
		}
		RequestTask request = task.getLastState();
		// With no request left there is nothing to run.
		if (request == null) {
			return;
		}
		TaskThread handler = obtainHandler();
		taskStates.put(handler, task);
		handler.execute(task, request);
	}

	public int getRunningCount() {
		return taskStates.getAllValues()
				.size();
	}

	@Override
	@UiThread
	public void onTaskFailed(TaskThread failedWorker, BackgroundTask task, RequestTask request) {
		if (!ThreadUtils2.isMainThread()) {
			Logger3.log(getClass(), "${45}");
		}
		taskQueue.recordFailure(task, request);
		// The worker mapping is removed first so that containsSession does not block the
		// scheduleTask call below.
		taskStates.removeByKey(failedWorker);

		// A retryable request is reset and re-added after the task's timeout.
		if (request.canRetry()) {
			request.reset();
			scheduleRetry(task, request, task.getTimeoutMs());
		}

		// At most MAX_REHANDLER_POOL_SIZE idle workers are kept.
		if (handlerPool.size() < MAX_REHANDLER_POOL_SIZE) {
			handlerPool.add(failedWorker);
		} else {
			failedWorker.recycle();
		}
		scheduleTask(task);
	}

	@WorkerThread
	public String dumpTasks() {
		StringBuilder builder = new StringBuilder();
		builder.append("--------[Running tasks]--------\n");
		for (BackgroundTask task : taskStates.getAllValues()) {
			if (task == null) {
				continue;
			}
			builder.append(task.toString() + "\n");
		}
		builder.append("--------[Scheduled tasks]--------\n");
		for (BackgroundTask task : taskStates.getQueue()) {
			builder.append(task.toString() + "\n");
		}
		builder.append(taskQueue.dump());
		return builder.toString();
	}

	@UiThread
	public final TaskThread obtainHandler() {
		// Reuses the oldest pooled worker and creates a new one only when the pool is empty.
		return handlerPool.isEmpty() ? new TaskThread(this, handler) : handlerPool.removeFirst();
	}

	public String dumpThreads() {
		StringBuilder builder = new StringBuilder();
		Set<Thread> threads = Thread.getAllStackTraces()
				.keySet();
		builder.append("--------[Threads]--------\n");
		for (Thread thread : threads) {
			builder.append(String.format("%s %s\n", thread.toString(), thread.getState()));
			for (StackTraceElement element : thread.getStackTrace()) {
				builder.append(element.toString() + "\n");
			}
			builder.append("\n");
		}
		return builder.toString();
	}

	public final void runOnMainThread(Task callback) {
		// Runs inline when already on the main thread; otherwise posts to the handler.
		if (Looper.getMainLooper() == Looper.myLooper()) {
			callback.run();
		} else {
			handler.post(callback::run);
		}
	}

	public final void runDelayed(BackgroundTask task, int delay, Task callback) {
		// Delays over 10 ms are tracked in the queue so getPendingTasks and isIdle count them.
		// Delays of 10 ms or less are posted at once without tracking: 11 is queued, 10 is not.
		if (delay > 10) {
			taskStates.enqueue(task);
			handler.postDelayed(() -> runIfStillQueued(task, callback), delay);
		} else {
			handler.post(callback::run);
		}
	}
}
