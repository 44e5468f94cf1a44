package unnamed;

import java.util.HashMap;
import java.util.Map;

/**
 * Utility class for recording code timings, allowing the developer to measure the time
 * critical paths require and possibly optimize those.
 */
public class Profiler {

	/**
	 * Categories, used for statistics.
	 */
	public enum Category {
		COMMAND,
		GUI_RENDERING,
		GUI_LOGIC,
		CORE,
		CORE_TASK_RESULT,
		ECP_REQUEST,
		SYSTEM_BROADCAST,
		NETWORK_REQUEST_SCHEDULER,
	}

	/**
	 * Measurements for a specific method or task.
	 */
	public static class Stats {

		/** Total millis, to compute the average. */
		public long totalMillis = 0;
		/**
		 * Starts at Long.MAX_VALUE so that the first measurement always becomes the minimum; it
		 * stays there while count is 0.
		 */
		public long minMillis = Long.MAX_VALUE;
		public long maxMillis = 0;
		public int count;
		/**
		 * 0 means no measurement is running, because markEnd resets it.
		 */
		public long startMillis;

	}

	/**
	 * Measurements for each method or other tracked entities.
	 */
	public static Map<String, Stats>[] statsByCategory;

	/**
	 * Time at which this class was initialized, as in {@link java.lang.System#currentTimeMillis()}.
	 */
	public static long startTime = System.currentTimeMillis();

	/**
	 * Returns the time in millis since this class was initialized.
	 * @return elapsed millis
	 */
	public static long uptime() {
		// Based on the wall clock, so changing the system time shifts the result.
		return System.currentTimeMillis() - startTime;
	}

	/**
	 * Call this when the tracked method starts.
	 * @param category category of the tracked method
	 * @param type class containing the method or the actual method to be tracked
	 */
	public static void markStart(Category category, Object type) {
		Stats stats = getStats(category, type);
		long previousStart = stats.startMillis;
		// A second start for the same name overwrites the first, so only the latest start is
		// measured.
		stats.startMillis = System.currentTimeMillis();
	}

	/**
	 * Call this when the tracked method ends.
	 * @param category category of the tracked method
	 * @param type class containing the method or the actual method to be tracked
	 */
	public static void markEnd(Category category, Object type) {
		Stats stats = getStats(category, type);
		long previousStart = stats.startMillis;

		stats.count++;
		// Example: a start at 1000 and an end at 1250 add 250 to totalMillis; the average is
		// totalMillis / count.
		long time = System.currentTimeMillis() - stats.startMillis;
		stats.totalMillis += time;
		if (stats.minMillis > time) {
			stats.minMillis = time;
		}
		if (stats.maxMillis < time) {
			stats.maxMillis = time;
		}

		stats.startMillis = 0;
	}

	public static Stats getStats(Category type, Object method) {
		if (statsByCategory == null) {
			statsByCategory = (Map<String, Stats>[]) new HashMap[Category.values().length];
			for (int i = 0; i < statsByCategory.length; i++) {
				statsByCategory[i] = new HashMap<>();
			}
		}

		// Classes are keyed by simple name, so same-named classes in different packages share one
		// entry; other objects are keyed by toString().
		Map<String, Stats> stats = statsByCategory[type.ordinal()];

		String name;
		if (method instanceof Class) {
			name = ((Class) method).getSimpleName();
		} else {
			name = method.toString();
		}

		Stats stats2 = stats.get(name);
		if (stats2 == null) {
			stats2 = new Stats();
			stats.put(name, stats2);
		}
		return stats2;
	}

}
