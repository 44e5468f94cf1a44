/*
 * Factory contract for ImageReaderProxy instances with caller-given size, formats and image count;
 * results are never null, and use is restricted to the library group.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.RestrictTo;

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public interface ImageReaderProxyProvider {

    @NonNull
    ImageReaderProxy newInstance(int width, int height, int pixelFormat, int maxImages, long hardwareBufferFormat);
}
