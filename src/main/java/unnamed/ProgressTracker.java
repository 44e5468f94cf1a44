/*
 * Accumulates the processed item count, processed bytes and received records, and tracks the
 * highest whole percentage reached against the largest total seen. Every read and write locks on
 * the instance, so several threads can report progress at once. getItems returns the live list,
 * not a copy.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * This class holds progress and percent state, which can be added in-sync
 */

public class ProgressTracker {

  public List<RecordItem> items = new ArrayList<>();
  public ItemHolder2 listener;
  public int processedCount = 0;
  public int processedBytes = 0;
  public int maxPercent = 0;
  public int totalSize = 0;

  public synchronized void clearItems() {
    items.clear();
  }

  public synchronized ItemHolder2 getListener() {
    return listener;
  }

  public synchronized int getMaxPercent() {
    return maxPercent;
  }

  public synchronized List<RecordItem> getItems() {
    return items;
  }

  public synchronized int getProcessedBytes() {
    return processedBytes;
  }

  public synchronized int getProcessedCount() {
    return processedCount;
  }

  public synchronized void setListener(ItemHolder2 listener) {
    this.listener = listener;
  }

  public synchronized void setTotal(int size) {
    // Keeps the largest size ever passed in, so the total never shrinks.
    this.totalSize = Math.max(this.totalSize, size);
  }

  public void addProgress(int delta, int bytes, List<RecordItem> items) {
    synchronized (this) {
      this.items.addAll(items);
      this.processedCount += delta;
      this.processedBytes += bytes;

      double size = this.processedCount;
      double total = this.totalSize;
      // Example: 3 processed out of a total of 8 gives 37.5, which is floored to 37. While
      // totalSize is still 0 the double division gives Infinity or NaN, which the cast turns into
      // Integer.MAX_VALUE or 0.
      double percent = size / total * 100.0;
      int intPercent = (int) Math.floor(percent);

      // maxPercent only ever rises, so a later, larger total cannot lower the reported percentage.
      if (intPercent > this.maxPercent) {
        this.maxPercent = intPercent;
      }
    }
  }
}
