package unnamed;

import androidx.annotation.UiThread;
import androidx.annotation.WorkerThread;

import com.quanorix.framework.proguard.KeepForTests;

import java.util.Collections;
import java.util.Map;

/**
 * Base class for work executed on a worker thread. Submitted results are queued as {@link RequestTask}s and
 * delivered to a {@link ProgressListener} on the UI thread.
 */
public abstract class BackgroundTask {
	/** Listener for receiving progress and result callbacks */
	public ProgressListener listener;

	/** Task timeout in milliseconds */
	public int timeoutMs;

	/** Indicates whether a long queue of submitted states should be logged */
	public boolean logEnabled = true;

	/** Flag indicates whether background task was cancelled */
	public boolean cancelled = false;

	/** Queue of submitted request states */
	public PriorityTaskQueue progressTracker = new PriorityTaskQueue();

	/** Event callback on which the task is currently executed */
	public EventCallback runner;

	/**
	 * Constructs instance of the task with a timeout of 1000 ms
	 */
	public BackgroundTask() {
		// Every task starts with a 1000 ms timeout until setTimeoutMs is called.
		setTimeoutMs(1000);
	}

	/**
	 * @return {@code True} when current task was cancelled, otherwise {@code false}
	 */
	public boolean isCancelled() {
		return cancelled;
	}

	public boolean isRunning() {
		RequestTask task = getCurrentState();
		// False when no runner is attached or it has no current state.
		return task != null && task.getState() == TaskState3.RUNNING;
	}

	public void cancelCurrentTask() {
		// Must only be called while a runner is attached; runner is not checked for null here.
		RequestTask currentTask = runner.getEventQueue();
		if (currentTask != null) {
			currentTask.cancel();
		}
	}

	/**
	 * Attaches the task to the runner and clears the cancelled flag.
	 *
	 * @param runner {@link EventCallback} on which is task executed
	 */
	@WorkerThread
	public void attachRunner(EventCallback runner) {
		// Reattaching clears the flag, so a cancel() made before attaching does not carry over.
		cancelled = false;
		this.runner = runner;
	}

	public void onAttachChanged(boolean isAttached) {
	}

	/**
	 * Detach current worker thread from the background task. Should be called only from worker thread
	 */
	@WorkerThread
	public void detachRunner() {
		runner = null;
	}

	@WorkerThread
	public void onStart() {
		/* empty */
	}

	/**
	 * Executed on the worker thread, runs {@link BackgroundTask#doInBackground()} by default.
	 *
	 * @param object The object passed to the task.
	 */
	@WorkerThread
	public void runInBackground(Object object) {
		doInBackground();
	}

	/**
	 * Use this method for processing work in the worker thread.
	 */
	@WorkerThread
	public void doInBackground() {
		/* empty */
	}

	/**
	 * Return the current request state of the attached runner.
	 *
	 * @return task current state or null.
	 */
	public RequestTask getCurrentState() {
		return runner != null ? runner.getEventQueue() : null;
	}

	/**
	 * Return the current stack trace from current attached runner
	 *
	 * @return task stack trace or null
	 */
	public StackTraceElement[] getStackTrace() {
		RequestTask currentState = getCurrentState();
		return currentState != null ? currentState.getStackTrace() : null;
	}

	@KeepForTests
	public ProgressListener getListener() {
		return listener;
	}


	/**
	 * Submits a result without progress data.
	 *
	 * @param data   object attached to the background result
	 * @param result identifier that specifies what type of result has listener received
	 */
	public void submit(Object data, int result) {
		submitTask(data, null, result);
	}

	/**
	 * Enter state in the queue
	 *
	 * @param result       object attached to the result data object, could be null
	 * @param progressData object attached to the progress data object, could be null
	 * @param id           identifier between 1 and 10 that specifies what type of result has listener received
	 */
	public void submitTask(Object result, Object progressData, int id) {
		// Ids outside 1 to 10 are logged but still queued.
		if (id < 1 || id > 10) {
			Logger3.error(BackgroundTask.class, "${60}");
		}
		// Priority comes from getPriority, 0 unless overridden.
		addState(new RequestTask(id, result, progressData, getPriority()));
	}

	public int getPriority() {
		return 0;
	}

	public int getTaskId() {
		return 0;
	}

	public String getName2() {
		return getClass().getSimpleName();
	}

	/**
	 * Passes a result to the listener, if one is set.
	 *
	 * @param result result id for result object
	 * @param data   object to be attached to the result, could be null
	 */
	@UiThread
	public void dispatchProgress(int result, Object data) {
		Profiler.Category category = Profiler.Category.CORE_TASK_RESULT;
		Profiler.markStart(category, getClass());
		// Profiling marks the callback even when no listener is set.
		if (listener != null) {
			listener.onProgress(result, data);
		}
		Profiler.markEnd(category, getClass());
	}

	/**
	 * Replaces the result of the current request state.
	 *
	 * @param result value that should replace actual, null is a valid value
	 */
	@WorkerThread
	public void updateResult(Object result) {
		// Same rule as cancelCurrentTask: a runner must be attached.
		RequestTask currentTask = runner.getEventQueue();
		if (currentTask != null) {
			currentTask.setResult(result);
		}
	}

	public void addResult(Object result) {
		progressTracker.removeMatching(result);
	}

	/**
	 * Enter new state in waiting queue.
	 *
	 * @param state is wrapper of specific event that has to be processed.
	 */
	public void addState(RequestTask state) {
		progressTracker.enqueue(state);

		// Logged only when the size is exactly 100, once per crossing, not for each state beyond
		// it.
		if (progressTracker.size() == 100 && logEnabled) {
			// Queue has grown to 100 states
			Map<String, Object> fields = Collections.singletonMap("name", getName2());
			// The Exception is created only to record the caller's stack trace; it is not thrown.
			Logger3.errorWithFields(getClass(), "${61}", fields, new Exception());
		}
	}

	/**
	 * Send intermediate result callback through the attached runner.
	 *
	 * @param result   desired result id
	 * @param progress progress information
	 */
	public void sendProgress(int result, Object progress) {
		if (runner != null) {
			runner.onEvent(result, progress);
		} else {
			Logger3.warn(BackgroundTask.class, "${58}", getName2());
		}
	}

	public RequestTask getLastState() {
		return progressTracker.dequeue();
	}

	/**
	 * @return Count of states queued in this background task
	 */
	public int getResultCount() {
		return progressTracker.size();
	}

	public void setLogEnabled(boolean log) {
		logEnabled = log;
	}

	/**
	 * @param time time to sleep
	 */
	public void sleepFor(long time) {
		ThreadUtils2.sleep(time);
	}

	/**
	 * @param listener receiving results
	 */
	public void setListener(ProgressListener listener) {
		this.listener = listener;
	}

	/** Cancel current tasks */
	public void cancel() {
		// Only sets the flag; the current RequestTask is cancelled by cancelCurrentTask.
		cancelled = true;
	}

	public int getTimeoutMs() {
		return timeoutMs;
	}

	/**
	 * @param timeoutMs task timeout
	 */
	public void setTimeoutMs(int timeoutMs) {
		this.timeoutMs = timeoutMs;
	}

	@Override
	public String toString() {
		// e.g. a subclass named SyncTask prints as [SyncTask].
		return String.format("[%1$s]", getName2());
	}

	/**
	 * Class for receiving results from background task
	 */
	public interface ProgressListener {
		/**
		 * @param result   identification of result
		 * @param progress progress information, can be null
		 */
		void onProgress(int result, Object progress);
	}
}
