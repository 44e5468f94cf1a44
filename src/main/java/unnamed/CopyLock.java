/*
 * Callers pair lock2() with unlock(). The in-process ReentrantLock is always taken first and
 * released last, so threads of one process queue on it before any of them opens the lock file.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.RestrictTo;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.channels.FileChannel;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

/**
 * Provides locking for a copy operation that can happen in multiple processes simultaneously.
 * A {@link ReentrantLock} per lock file synchronizes threads of the same process, while an
 * optional file lock synchronizes different processes.
 */
@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP_PREFIX)
public class CopyLock {

  /**
   * Shared by all instances and guarded by synchronizing on the map itself. It is keyed by the
   * lock file's absolute path, so every CopyLock for the same file shares one ReentrantLock.
   */
  public static final Map<String, Lock> locks = new HashMap<>();

  public FileChannel channel;
  public final File lockFile;
  public final Lock threadLock;
  public final boolean useFileLock;

  public CopyLock(@NonNull String name, @NonNull File lockDir,
      boolean processLock) {
    // For example, name "db" in directory /data/x gives the lock file /data/x/db.lck.
    lockFile = new File(lockDir, name + ".lck");
    threadLock = getThreadLock(lockFile.getAbsolutePath());
    this.useFileLock = processLock;
  }

  /**
   * Creates the lock the first time a key is requested and returns that same instance on later
   * calls.
   */
  public static Lock getThreadLock(String key) {
    synchronized (locks) {
      Lock lock = locks.get(key);
      if (lock == null) {
        lock = new ReentrantLock();
        locks.put(key, lock);
      }
      return lock;
    }
  }

  public void lock2() {
    threadLock.lock();
    if (useFileLock) {
      FileOutputStream fos = null;
      try {
        fos = new FileOutputStream(lockFile);
        channel = fos.getChannel();
        // Blocks until this process holds an exclusive lock on the whole file.
        channel.lock();
      } catch (IOException e) {
        if (fos != null) {
          try {
            fos.close();
          } catch (IOException ignored) {
          }
        }
        // The thread lock is released before throwing, so a failed file lock does not leave other
        // threads blocked.
        threadLock.unlock();
        throw new IllegalStateException("Unable to grab copy lock.", e);
      }
    }
  }

  public void unlock() {
    // Closing the channel also drops the file lock. When useFileLock is false the channel stays
    // null and only the thread lock is released.
    if (channel != null) {
      try {
        channel.close();
      } catch (IOException ignored) {
      }
    }
    threadLock.unlock();
  }
}
