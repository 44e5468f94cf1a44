package unnamed;

import android.hardware.camera2.CameraCharacteristics;

import androidx.annotation.GuardedBy;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.HashMap;
import java.util.Map;

/**
 * The characteristics of one camera. Each value is read from the platform once and then served
 * from the cache; keys the camera does not report are read again on every call.
 */
public final class CameraCharacteristicsCache {

    @GuardedBy("this")
    public final Map<CameraCharacteristics.Key<?>, Object> values = new HashMap<>();

    @NonNull
    public final CameraCharacteristics cameraCharacteristics;

    public CameraCharacteristicsCache(@NonNull CameraCharacteristics cameraCharacteristics) {
        this.cameraCharacteristics = cameraCharacteristics;
    }

    @NonNull
    public static CameraCharacteristicsCache create(@NonNull CameraCharacteristics characteristics) {
        return new CameraCharacteristicsCache(characteristics);
    }

    @Nullable
    public <T> T get(@NonNull CameraCharacteristics.Key<T> key) {
        synchronized (this) {
            @SuppressWarnings("unchecked")
            T value = (T) values.get(key);
            if (value != null) {
                return value;
            }
            value = cameraCharacteristics.get(key);
            if (value != null) {
                values.put(key, value);
            }
            return value;
        }
    }
}
