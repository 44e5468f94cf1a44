/*
 * Holds an exposure index behind a lock, so readers and writers on different threads see the
 * latest value.
 */
package unnamed;

import androidx.annotation.GuardedBy;
import androidx.camera.core.ExperimentalExposureCompensation;

@ExperimentalExposureCompensation
public class ExposureCompensationState {
    public final Object lock = new Object();

    @GuardedBy("mLock")
    public int exposureIndex;

    public ExposureCompensationState(CameraCharacteristicsCache cameraCharacteristicsCompat, int defaultExposureIndex) {
        // Starts at the caller-supplied default, with no range check.
        this.exposureIndex = defaultExposureIndex;
    }

    /**
     * Returns the exposure index value.
     */
    public int getExposureIndex() {
        // Reads and writes synchronize on the same lock object, which makes each write visible to
        // later reads on other threads.
        synchronized (lock) {
            return exposureIndex;
        }
    }

    /**
     * Updates the exposure index value.
     */
    public void setExposureIndex(int exposureIndex) {
        synchronized (lock) {
            this.exposureIndex = exposureIndex;
        }
    }
}
