/*
 * Declares one filter operation that takes an insertion-ordered set of ComponentProvider objects
 * and returns another such set.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.camera.core.ExperimentalCameraFilter;

import java.util.LinkedHashSet;

@ExperimentalCameraFilter
public interface CameraFilter {
    @NonNull
    LinkedHashSet<ComponentProvider> filter(@NonNull LinkedHashSet<ComponentProvider> linkedHashSet);
}
