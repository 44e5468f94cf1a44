/*
 * A callback that also exposes elapsed time as observable LiveData of Long values.
 */
package unnamed;

import androidx.lifecycle.LiveData;

public interface ElapsedTimeSource extends BaseCallback {
  LiveData<Long> getElapsedTime();
}
