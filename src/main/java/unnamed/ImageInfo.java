/*
 * Read-only image metadata: a tag bundle, a timestamp and a rotation in degrees.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.RestrictTo;
import androidx.camera.core.impl.TagBundle;

public interface ImageInfo {

    /**
     * Must never return null and is restricted to the library group.
     */
    @NonNull
    @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
    TagBundle getTagBundle();

    long getTimestamp();

    int getRotationDegrees();
}
