/*
 * Thread-safe queue of request tasks that hands out the lowest id first and, for equal ids, the
 * earliest enqueued task, using a counter stamped into each task's status code.
 */
package unnamed;

import androidx.annotation.NonNull;

import java.util.Comparator;
import java.util.Iterator;
import java.util.PriorityQueue;

public class PriorityTaskQueue {

	public PriorityQueue<RequestTask> taskQueue;
	public int insertionCounter;

	public PriorityTaskQueue() {
		// Ties on id fall back to the stamped insertion number: A(id 2), B(id 1), C(id 2) are
		// stamped 1, 2, 3 and dequeue as B, A, C.
		final Comparator<RequestTask> taskComparator = (lhs, rhs) -> {
			int compareResult = Integer.compare(lhs.getId(), rhs.getId());
			if (compareResult == 0) {
				compareResult = Integer.compare(lhs.getStatusCode(), rhs.getStatusCode());
			}
			return compareResult;
		};
		taskQueue = new PriorityQueue<>(10, taskComparator);
	}

	public synchronized void enqueue(RequestTask task) {
		// Numbering restarts at 1 whenever the queue has drained.
		if (taskQueue.isEmpty()) {
			insertionCounter = 0;
		}
		if (taskQueue.contains(task)) {
			Logger3.error(this.getClass(), "");
		}
		task.setStatusCode(++insertionCounter);
		taskQueue.add(task);

	}

	public synchronized RequestTask dequeue() {
		return taskQueue.poll();
	}

	public synchronized void removeMatching(@NonNull Object tag) {
		Iterator<RequestTask> taskQueueIterator = taskQueue.iterator();
		while (taskQueueIterator.hasNext()) {
			RequestTask currentTask = taskQueueIterator.next();
			if (tag.equals(currentTask.getTag())) {
				taskQueueIterator.remove();
			}
		}
	}

	public synchronized int size() {
		return taskQueue.size();
	}
}
