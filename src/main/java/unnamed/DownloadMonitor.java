/*
 * Watches a set of directories for a given file name, plus the public Downloads directory on
 * Android M and later, and reports each settled change to a listener. PathFileObserver instances
 * report writes and moves directly, while DownloadsObserver reacts to the downloads content
 * provider with a delayed rescan that compares modification times against the previous snapshot.
 * Both routes end in recordChange, which timestamps the path in a case-insensitive cache and
 * schedules purgeExpiredEntries one window later. That pass notifies the listener once a change
 * has been quiet for half the window, and at most once per path per retention period. The
 * snapshot, the change cache and lastNotified are all guarded by the shared lock.
 */
package unnamed;

import android.content.Context;
import android.database.ContentObserver;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.FileObserver;
import android.os.Handler;
import android.provider.MediaStore;

import androidx.annotation.WorkerThread;

import java.io.File;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.Map;
import java.util.Set;

public class DownloadMonitor implements ComponentProvider4 {
	/**
	 * Startup quiet period and debounce window: file events within this many ms of startTime are
	 * dropped, and a recorded change must be at least half this old (1000 ms by default) before it
	 * is reported.
	 */
	public static int windowMillis = 2000;
	/**
	 * Minimum gap between two notifications for the same lower-cased path, and the age after which
	 * lastNotified entries are dropped.
	 */
	public static int retentionMillis = 3000;
	public static final Uri DOWNLOADS_URI = Uri.parse("content://downloads");

	public CommandType<String> listener;
	public DownloadsObserver mediaObserver;
	public Long startTime;
	public LinkedList<PathFileObserver> watchers = new LinkedList<>();
	public RecentChangesCache recentChanges = new RecentChangesCache();
	public final Object lock = new Object();
	/**
	 * Keyed by lower-cased path; holds the time the listener was last notified for that path.
	 */
	public Map<String, Long> lastNotified = new HashMap<>();


	public class DownloadsObserver extends ContentObserver {

		public final File directory;
		public final Uri uri;

		// Last modification times of files found by the most recent directory scan
		public final Map<File, Long> fileModTimes = new HashMap<>();

		/**
		 * The initial scan and every later change check are scheduled under this same key.
		 */
		public final OperationTask busKey = new OperationTask(DownloadMonitor.class);

		public DownloadsObserver(File directory, Uri uri) {
			// new Handler() binds to the calling thread's Looper, so the observer must be built on
			// a thread that has one.
			super(new Handler());
			this.directory = directory;
			this.uri = uri;
		}

		@WorkerThread
		public final void scanAndSnapshot() {
			snapshot(listDownloads());
		}

		/**
		 * Must run while holding lock, as scheduleCheck does; recordChange takes the same lock
		 * again, which Java monitors allow.
		 */
		private void checkChanges() {
			File[] files = listDownloads();

			// files may be null if the directory does not exist or an I/O error occurred
			if (files != null) {
				for (File file : files) {
					// Notify if the file is new or has been modified
					if (!fileModTimes.containsKey(file) || file.lastModified() != fileModTimes.get(file)) {
						recordChange(file.getAbsolutePath());
					}
				}
			}

			// The snapshot is replaced only after comparing, so the next check compares against
			// this listing.
			snapshot(files);
		}

		@WorkerThread
		public final File[] listDownloads() {
			if (!ThreadUtils2.isBackgroundOrTest()) {
				Logger3.log(DownloadsObserver.class, "${308}");
			}
			// listFiles returns null when the directory is missing or cannot be read; callers
			// treat that as an empty listing.
			return directory.listFiles();
		}

		/**
		 * Take a snapshot of the given files storing their last modification times
		 * @param files files to snapshot
		 */
		@WorkerThread
		public final void snapshot(File[] files) {
			if (!ThreadUtils2.isBackgroundOrTest()) {
				Logger3.log(DownloadsObserver.class, "${307}");
			}
			// Clearing first drops entries for files that no longer exist.
			fileModTimes.clear();
			if (files != null) {
				for (File file : files) {
					fileModTimes.put(file, file.lastModified());
				}
			}
		}

		/**
		 * Register to listen to changes in the download directory.
		 */
		public void register() {
			// Make initial scan to create a snapshot of existing files to compare subsequent scans
			OperationTask.Builder builder = new OperationTask.Builder();
			builder.setBody(() -> { synchronized (lock) { scanAndSnapshot(); } });
			getViewModel2(TaskScheduler2.class).schedule(busKey, builder);

			// notifyForDescendants is true, so changes to child URIs also trigger onChange.
			getContext().getContentResolver().registerContentObserver(uri, true, this);
		}

		public void unregister() {
			getContext().getContentResolver().unregisterContentObserver(this);
		}

		public final void scheduleCheck() {
			OperationTask.Builder builder = new OperationTask.Builder();
			builder.setBody(() -> { synchronized (lock) { checkChanges(); } });
			getViewModel2(TaskScheduler2.class).schedule(busKey, builder);
		}

		/**
		 * Stored once, so every onChange hands the executor the same Task instance.
		 */
		public Task scheduledTask = this::scheduleCheck;

		@Override
		public void onChange(boolean selfChange) {
			if (!selfChange) {
				MainThreadExecutor.getInstance().scheduleTask(scheduledTask, 2000L, true);
			}
		}
	}

    public class PathFileObserver extends FileObserver {

		public String path;

		public PathFileObserver(String path) {
			super(path, CLOSE_WRITE | MOVED_TO | DELETE | DELETE_SELF);
			this.path = FileUtils.normalizePath(path);
		}

		public String getPath() {
			return path;
		}

		@Override
		public void onEvent(int event, String name) {
			// Drops nameless events and all events during the first windowMillis after startTime;
			// e.g. startTime 10000 and an event at 11500 gives 1500, not above 2000, so it is
			// ignored.
			if (name != null && ComponentLocator.getComponent(AndroidVersion.class).currentTimeMillis()
					- getStartTime(DownloadMonitor.this) > getWindowMillis()) {
				if (FlagUtils.hasFlag(event, CLOSE_WRITE) || FlagUtils.hasFlag(event, MOVED_TO)) {
					recordChange(path + name);
				} else if (FlagUtils.hasFlag(event, DELETE) || FlagUtils.hasFlag(event, DELETE_SELF)) {
					// Deletions never reach the listener; they only refresh the downloads
					// snapshot.
					handleChange(DownloadMonitor.this, path + name);
				}
			}
		}
	}

	/**
	 * Both maps share lower-cased keys, so paths differing only by case collapse into one entry
	 * and the most recently recorded spelling is the one reported.
	 */
	public static class RecentChangesCache {
		// Keyed by lower-case path: the time of the change and the original path
		public HashMap<String, Long> timestamps = new HashMap<>();
		public HashMap<String, String> paths = new HashMap<>();

		public String getOriginalPath(String lowercasePath) {
			return paths.get(lowercasePath);
		}

		public Set<Map.Entry<String, Long>> entries() {
			return timestamps.entrySet();
		}

		public void put(String path, long timestamp) {
			String lowercasePath = StringUtils2.toLowerCaseUs(path);
			timestamps.put(lowercasePath, timestamp);
			paths.put(lowercasePath, path);
		}

		public void remove(String lowercasePath) {
			String key = StringUtils2.toLowerCaseUs(lowercasePath);
			timestamps.remove(key);
			paths.remove(key);
		}
	}

	public DownloadMonitor(Set<String> paths, String fileName, CommandType<String> listener) {
		this.listener = listener;
		reset(paths, fileName);

		// Without API 23 or an existing Downloads directory, mediaObserver stays null and the null
		// checks in startWatching, stopWatching and rescanDirectory skip it.
		if (AndroidVersion.isAtLeast(Build.VERSION_CODES.M)) {
			File downloads = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
			if (downloads.exists()) {
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
					mediaObserver = new DownloadsObserver(downloads, MediaStore.Downloads.EXTERNAL_CONTENT_URI);
				} else {
					mediaObserver = new DownloadsObserver(downloads, DOWNLOADS_URI);
				}
			}
		}
	}

	public static Long getStartTime(DownloadMonitor downloadCenter) {
		return downloadCenter.startTime;
	}

	public static int getWindowMillis() {
		return windowMillis;
	}

    public static void handleChange(DownloadMonitor downloadCenter, String path) {
        downloadCenter.rescanDirectory(path);
    }

	/**
	 * For "report.txt" this asks for "report.txt" twice, "REPORT.TXT" and "Report.txt"; addWatcher
	 * drops the repeat, leaving three observers.
	 */
	public final void addWatchedPath(String path, String fileName) {
		String expandedPath = FileUtils.normalizePath(path);
		addWatcher(expandedPath + fileName);
		addWatcher(expandedPath + StringUtils2.toLowerCaseUs(fileName));
		addWatcher(expandedPath + StringUtils2.toUpperCaseUs(fileName));

		// fileName must be non-empty, since charAt(0) throws on an empty string.
		char[] firstLetter = {fileName.charAt(0)};
		final String fileNameFirstUpper = StringUtils2.toUpperCaseUs(new String(firstLetter)) +
			StringUtils2.toLowerCaseUs(fileName.substring(1));
		addWatcher(expandedPath + fileNameFirstUpper);
	}

	public final boolean addWatcher(String path) {
		boolean pathAlreadyExists = false;

		for (PathFileObserver watcher : watchers) {
			if (watcher.getPath().equals(path)) {
				pathAlreadyExists = true;
				break;
			}
		}

		if (!pathAlreadyExists) {
			watchers.add(new PathFileObserver(path));
		}

		// Returns true when an observer for this exact path already existed (case-sensitive
		// match), false when a new one was added.
		return pathAlreadyExists;
	}

	public final Context getContext() {
		return ServiceLocator2.getContext();
	}

	// Records a detected change and schedules its processing after the window has passed.
	public void recordChange(String path) {
		synchronized (lock) {
			recentChanges.put(path, ComponentLocator.getComponent(AndroidVersion.class).currentTimeMillis());
			// Each call posts its own purge, so repeated changes debounce: a change at t=0 then
			// again at t=1500 leaves timestamp 1500; the purge at t=2000 uses cutoff 1000 and
			// skips it, and the purge at t=3500 uses cutoff 2500 and reports it.
			MainThreadExecutor.getInstance().postDelayed(new Task() {
				@Override
				public void run() {
					purgeExpired(DownloadMonitor.this);
				}
			}, getWindowMillis());
		}
	}

	/**
	 * Executed from the file observers on deletion events; refreshes the download directory snapshot.
	 * @param path affected file
	 */
	public final void rescanDirectory(String path) {
		// The path argument is unused; the whole directory snapshot is refreshed so later checks
		// compare against the post-deletion state.
		if (mediaObserver != null) {
			synchronized (lock) {
				mediaObserver.scanAndSnapshot();
			}
		}
	}

	/**
	 * Executed by the task scheduled in recordChange.
	 */
	public static void purgeExpired(DownloadMonitor downloadCenter) {
		downloadCenter.purgeExpiredEntries();
	}

	/**
	 * Notifies the listener of settled changes and drops outdated entries.
	 */
	public final void purgeExpiredEntries() {
		// With the defaults, a change qualifies once it is at least 1000 ms old, and a path may be
		// re-notified once its last notification is at least 3000 ms old.
		long purgeTimeMillis = ComponentLocator.getComponent(AndroidVersion.class).currentTimeMillis() - getWindowMillis() / 2;
		long retentionTimeMillis = ComponentLocator.getComponent(AndroidVersion.class).currentTimeMillis() - retentionMillis;
		LinkedList<String> purged = null;
		LinkedList<String> irrelevant = null;
		synchronized (lock) {
			// Keys here are lower-cased; getOriginalPath maps them back to the recorded spelling
			// for the listener.
			for (Map.Entry<String, Long> note : recentChanges.entries()) {
				if (note.getValue() <= purgeTimeMillis) {
					// The change was detected and persisted,
					// so we can notify the listener now.
					String path = note.getKey();
					Long lastNotResponse = lastNotified.get(path);
					// Let's notify the listener only if we haven't notified yet
					// in the retention period.
					if (lastNotResponse == null || lastNotResponse <= retentionTimeMillis) {
						lastNotified.put(path, ComponentLocator.getComponent(AndroidVersion.class).currentTimeMillis());
						EventBus3.executeWithParams(listener, recentChanges.getOriginalPath(path));
					}

					// Schedule a purge.
					if (purged == null) {
						purged = new LinkedList<>();
					}
					purged.add(path);
				}
			}

			// Purge the expired notifications
			if (purged != null) {
				// Removal happens after the loop because removing during HashMap iteration would
				// throw ConcurrentModificationException.
				for (String path : purged) {
					recentChanges.remove(path);
				}
			}

			// Purge the irrelevant entries
			for (Map.Entry<String, Long> not : lastNotified.entrySet()) {
				if (not.getValue() <= retentionTimeMillis) {
					if (irrelevant == null) {
						irrelevant = new LinkedList<>();
					}
					irrelevant.add(not.getKey());
				}
			}

			// Purge the irrelevant
			if (irrelevant != null) {
				for (String outdated : irrelevant) {
					lastNotified.remove(outdated);
				}
			}
		}
	}

	public void reset(Set<String> paths, String fileName) {
		// Restarts the startup quiet period; the rebuilt observers begin watching only when
		// startWatching is called.
		startTime = ComponentLocator.getComponent(AndroidVersion.class).currentTimeMillis();

		watchers.clear();
		for (String path : paths) {
			addWatchedPath(path, fileName);
		}
	}

	public void startWatching() {
		for (PathFileObserver pathFileObserver : watchers) {
			pathFileObserver.startWatching();
		}
		if (mediaObserver != null) {
			mediaObserver.register();
		}
	}

	public void stopWatching() {
		for (PathFileObserver pathFileObserver : watchers) {
			pathFileObserver.stopWatching();
		}
		if (mediaObserver != null) {
			mediaObserver.unregister();
		}
	}

	@Override
	public DependencyProvider getEnvironment() {
		return ComponentAccessKt.getEnvironment(this);
	}

	@Override
	public <T extends ComponentEventRouter> T getViewModel2(Class<T> type) {
		return (T) ComponentAccessKt.getFeature(this, type);
	}

	@Override
	public Context getApplicationContext() {
		return ComponentAccessKt.getAppContext(this);
	}

	@Override
	public ServiceProvider getPresenter(Class type) {
		return ComponentAccessKt.getComponent(this, type);
	}

	@Override
	public BaseCallback getRouter(Class type) {
		return ComponentAccessKt.getModule(this, type);
	}
}
