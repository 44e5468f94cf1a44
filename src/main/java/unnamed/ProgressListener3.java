/*
 * Callbacks for start, pause, resume and progress updates, each reporting the current success and
 * error counts.
 */
package unnamed;

import androidx.annotation.Nullable;

public interface ProgressListener3 {
    void onPause(int successCount, int errorCount);

    void onResume(int successCount, int errorCount);

    void onStart(int successCount, int errorCount);

    void onUpdate(int successCount, int errorCount, @Nullable Object detail);
}
