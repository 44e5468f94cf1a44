/*
 * Read view of one camera image: its size, format, metadata, crop rectangle and per-plane pixel
 * buffers with row and pixel strides. close narrows AutoCloseable so that releasing a frame throws
 * no checked exception.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.graphics.Rect;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.nio.ByteBuffer;

public interface CameraFrame extends AutoCloseable {

    int getWidth();

    int getHeight();

    @Override
    void close();

    @SuppressLint("ArrayReturn")
    @NonNull
    Plane[] getPlanes();

    int getImageFormat();

    @NonNull
    ItemMetadata getImageInfo();

    @NonNull
    Rect getCropRect();

    void setCropRect(@Nullable Rect cropRect);

    public interface Plane {

        int getRowStride();

        int getPixelStride();

        @NonNull
        ByteBuffer getBuffer();
    }
}
