/*
 * Background task that takes batches of apps or files from a blocking queue, hands each item to a
 * scanner engine and turns the engine's task entries into records. It then passes those records,
 * with item counts, to a progress tracker. runInBackground waits for native modules, may start the
 * wake toggle, builds the engine under lock, runs performScan2 until cancelled, then resets and
 * clears the engine under the same lock. cancel takes that lock to reach the engine from another
 * thread. pendingResults collects records while one batch is processed and is emptied by
 * reportResults after it.
 */
package unnamed;

import android.os.SystemClock;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;

public class AntivirusScanTask extends BackgroundTask implements ScanCallbacks, Interruptible {

  /**
   * Filled by the producer; performScan2 polls it with a 250 ms limit per wait.
   */
  public BlockingQueue<ItemHolder2> dataQueue;

  /**
   * When false, app results are recorded only for entries whose isEnabled() is false.
   */
  public boolean scanAll = true;

  /**
   * Records for the batch in progress; reportResults hands over a copy and then clears it.
   */
  public LinkedList<RecordItem> pendingResults = new LinkedList<>();

  public boolean onDemand = false;

  /**
   * Guards creation, use and clearing of scanner between runInBackground and cancel.
   */
  public final Object lock = new Object();

  /**
   * Used with cancellation to end the on-demand minimum wait early.
   */
  public boolean scanFinished = false;

  /**
   * Last polled batch; null after a poll that timed out.
   */
  public ItemHolder2 currentData;

  public TaskController scanner;


  public ProgressTracker scanCallback;
  public ServiceToggle wakeLock = new ServiceToggle();
  public FrameRequest scanSettings;

  public AntivirusScanTask(ProgressTracker scanCallback, BlockingQueue<ItemHolder2> dataQueue) {

    this.scanCallback = scanCallback;
    this.dataQueue = dataQueue;
  }

  /**
   * Requires setScanSettings to have run first; starts the wake toggle only when the settings are
   * cacheable, and logs either outcome.
   */
  public final void acquireWakeLock2() {
    final long id = Thread.currentThread().getId();

    if (scanSettings.isCacheable()) {
      wakeLock.start();
      LegacyEventBus.emit(OnDemandScanJob.class, id, "  MultithreadedAntivirusScanTask -> acquireWakeLock() - wakelock acquired");
    } else {
      LegacyEventBus.emit(OnDemandScanJob.class, id, "  MultithreadedAntivirusScanTask -> acquireWakeLock() - wakelock not requested");
    }

  }

  // region Data handling methods

  public final void addAppResults(List<KeyedBlob> results, FileEntry data) {
    // Null lists or data are ignored; each distinct entry becomes one record holding the package
    // text, the archive label and the hex-encoded entry data.
    if (results != null && data != null) {
      if (shouldScan(data)) {
        for (KeyedBlob result : removeDuplicates(results)) {
          AppPackageHelper packageHelper = ServiceLocator2.getModule(AppPackageHelper.class);
          pendingResults.add(new RecordItem(data.getPrimaryText(), result.getLabel(), packageHelper.getArchiveLabel(data.getPrimaryText()),
              data.getSecondaryText(), result.getFlags(), StringUtils2.bytesToHex(result.getData())));
        }
      }
    }
  }

  /**
   * One record per distinct entry, keyed by the entry's own key, with its data hex-encoded.
   */
  public final void addFileResults(List<KeyedBlob> results) {
    if (results != null) {
      for (KeyedBlob result : removeDuplicates(results)) {
        pendingResults.add(new RecordItem(result.getKey(), result.getLabel(), result.getFlags(), StringUtils2.bytesToHex(result.getData())));
      }
    }
  }

  /**
   * Duplicates are dropped through KeyedBlob equals/hashCode and order is not kept; for example
   * [a, b, a] gives two items in unspecified order.
   */
  public final List<KeyedBlob> removeDuplicates(List<KeyedBlob> list) {
    return new ArrayList<>(new HashSet<>(list));
  }

  /**
   * Reads the engine's current task list, so scanner must be non-null, which holds between its
   * creation and clearing in runInBackground.
   */
  public final List<KeyedBlob> getScanQueue() {
    return scanner.getTasks();
  }

  public final boolean isOnDemand() {
    return onDemand;
  }

  public final void performScan2() {
    final long id = Thread.currentThread().getId();
    setWorking(true);

    Stopwatch sw = new Stopwatch();
    sw.reset();

    // -1 means no streak of empty polls is being timed.
    long timeoutStart = -1L; //no timeout
    boolean timeoutReached = false;

    while (!isCancelled()) {
      try {
        currentData = dataQueue.poll(250, TimeUnit.MILLISECONDS);

        if (currentData == null) {
          // An empty poll reports progress code 3 on each 250 ms wait.
          sendProgress(3, this);

          //check if waiting for results timed out
          final long waitingTime = SystemClock.uptimeMillis();

          if (timeoutStart == -1L) { //initialization
            timeoutStart = waitingTime;
          } else {
            if (!timeoutReached) {
              // Logs once after more than 60,000 ms of consecutive empty polls; with a streak
              // starting at 1,000 ms uptime, a poll at 61,001 gives 60,001 and logs.
              // timeoutReached stops the message from repeating.
              if ((waitingTime - timeoutStart) > 60L * 1000L) {

                LegacyEventBus.emit(OnDemandScanJob.class, id, "performScan() - waiting for next data");
                timeoutReached = true;
              }
            }
          }
        } else {
          // Rechecked after the wait so a batch that arrives during cancellation is not processed.
          if (isCancelled()) {
            break;
          }

          if (timeoutReached) {
            LegacyEventBus.emit(OnDemandScanJob.class, id, "performScan() - next data obtained");
          }

          // Any received batch ends the empty-poll streak.
          timeoutStart = -1L;
          timeoutReached = false;
          processNextData();
        }
      } catch (InterruptedException e) {
        // The interruption is only logged; the loop keeps running until isCancelled() is true.
        Logger3.error(AntivirusScanTask.class, e);
      }
    }

    // The stopwatch was reset when the scan started, so this holds an on-demand scan open for at
    // least 5,000 ms. It polls every 100 ms and leaves early only when the task is cancelled and
    // scanFinished is set.
    if (isOnDemand()) {
      // in on-demand mode wait until at least 5 seconds have passed since the scan started
      while (sw.getElapsedMillis() < 5000) {
        if (isCancelled() && scanFinished) {
          break;
        }
        sleepFor(100L);
      }
    }
  }

  public final void scanApps(List<FileEntry> data) {
    for (FileEntry packageData : data) {
      // Cancellation stops the batch midway and leaves the remaining packages unsubmitted.
      if (isCancelled()) {
        break;
      }

      // Each package is submitted and the engine's task list is read straight afterwards to
      // collect its results.
      scanner.addTask(packageData.getPrimaryText(), packageData.getSecondaryText(), packageData.getType(), packageData.getName());
      addAppResults(getScanQueue(), packageData);
    }
  }

  public final void processNextData() {
    // Targets other than APP and FILE skip scanning but are still reported, so their items are
    // counted.
    if (currentData.getTarget() == ItemHolder2.ScanTarget.APP) {
      notifyDataStart(currentData);
      scanApps(currentData.getItems());
    } else if (currentData.getTarget() == ItemHolder2.ScanTarget.FILE) {
      notifyDataStart(currentData);
      scanFiles(currentData.getItems());
    }

    reportResults(currentData);
  }

  /**
   * Each path goes to the engine first, and results are collected once after the loop.
   */
  public final void scanFiles(List<File> data) {
    for (File file : data) {
      if (isCancelled()) {
        break;
      }

      scanner.pauseTask(file.getAbsolutePath());
    }

    addFileResults(getScanQueue());
  }

  public final void notifyDataStart(ItemHolder2 itemHolder) {
    scanCallback.setListener(itemHolder);
  }

  // endregion

  public void setScanAll(boolean scanAll) {
    this.scanAll = scanAll;
  }

  /**
   * Stops the wake toggle that acquireWakeLock2 may have started.
   */
  @Override
  public void onStart() {
    wakeLock.stop();
  }

  public void setScanFinished(boolean scanFinished) {
    this.scanFinished = scanFinished;
  }

  @Override
  public void cancel() {
    setWorking(false);

    // Held so this does not race runInBackground replacing or clearing scanner; the null check
    // covers a cancel before the engine exists or after it was cleared.
    synchronized (lock) {
      if (scanner != null) {
        if (scanner.isRunning() || scanner.isIdle()) {
          scanner.start();
        }
      }
    }

    super.cancel();
  }

  public void setScanSettings(FrameRequest scanSettings) {
    this.scanSettings = scanSettings;
  }

  public final boolean shouldScan(FileEntry data) {
    return scanAll || !data.isEnabled();
  }

  /**
   * A copy is handed over before clearing, so the tracker's list is not emptied. An APP batch of 4
   * gives addProgress(4, 4, records) and a FILE batch of 4 gives (4, 0, records).
   */
  public final void reportResults(ItemHolder2 data) {
    LinkedList<RecordItem> results = new LinkedList<>(pendingResults);
    scanCallback.addProgress(data.getItems().size(),
        data.getTarget() == ItemHolder2.ScanTarget.APP ? data.getItems().size() : 0, results);

    pendingResults.clear();
  }

  @Override
  public void runInBackground(Object data) {
    final Class scanStateJobClass = OnDemandScanJob.class;
    final long id = Thread.currentThread().getId();

    LegacyEventBus.emit(scanStateJobClass, id, "+ MultithreadedAntivirusScanTask -> doWork() - starting");

    //ensure that the scanner module is loaded
    waitForScannerModules();

    acquireWakeLock2();

    // Dirty settings force the silent trigger regardless of the configured type; the trigger's
    // code configures the engine.
    ScanResult3.ScanTrigger scanTrigger = scanSettings.isDirty() ? ScanResult3.ScanTrigger.ON_SILENT : scanSettings.getType();

    synchronized (lock) {
      scanner = new FileScanEngine(scanTrigger.getCode());
      scanner.enqueue(scanSettings.getConfig());
    }

    LegacyEventBus.emit(scanStateJobClass, id, "  MultithreadedAntivirusScanTask -> doWork() - scanner initialized");

    // Only an ON_DEMAND trigger after that override enables the 5-second minimum in performScan2.
    setOnDemand(scanTrigger == ScanResult3.ScanTrigger.ON_DEMAND);
    try {
      performScan2();
    } finally {
      setWorking(false);

      synchronized (lock) {
        scanner.resetAll();
        scanner = null;
      }

      LegacyEventBus.emit(scanStateJobClass, id, "- MultithreadedAntivirusScanTask -> doWork() - finishing");

    }
  }

  public final void waitForScannerModules() {
    final long id = Thread.currentThread().getId();
    // Polls once per second with no upper limit on the wait.
    while (!NativeLoader.isLoaded()) {
      sleepFor(1000L);
    }

    LegacyEventBus.emit(OnDemandScanJob.class, id, "  MultithreadedAntivirusScanTask -> waitForScannerModule() - scanner modules loaded");
  }

  public final void setOnDemand(boolean onDemand) {
    this.onDemand = onDemand;
  }

  @Override
  public int getPriority() {
    // Runs one level above the base task priority.
    return super.getPriority() + 1;
  }

  public final void setWorking(boolean value) {
  }
}
