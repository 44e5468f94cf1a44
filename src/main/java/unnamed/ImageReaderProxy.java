package unnamed;

import android.view.Surface;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RestrictTo;

import java.util.concurrent.Executor;

/**
 * Reads images from a surface. Callers either poll acquireLatestImage or acquireNextImage, both of
 * which return null when no image is available. Alternatively they register a listener, which runs
 * on the given executor. getMaxImages gives the image limit of the reader.
 */
public interface ImageReaderProxy {

    /**
     * Sets the callback for new images.
     *
     * @param listener The callback.
     * @param executor The executor to run callbacks on.
     */
    void setOnImageAvailableListener(
            @NonNull OnImageAvailableListener listener, @NonNull Executor executor);

    /**
     * Returns the maximum number of images.
     *
     * @return the max number of images.
     */
    int getMaxImages();

    /** Returns the {@link Surface} associated with the proxy. */
    @Nullable
    Surface getSurface();

    /**
     * The width of the image.
     */
    int getWidth();

    /**
     * The height of the image.
     */

    int getHeight();

    /**
     * Acquires the latest {@link ImageProxy}, or {@code null} if there is none.
     */
    @Nullable
    CameraFrame acquireLatestImage();

    /** Returns the image format. */
    int getImageFormat();

    /** Acquires the next image, or {@code null} if there is none. */
    @Nullable
    CameraFrame acquireNextImage();

    /** Close the image reader. */
    void close();


    /** Callback interface for being notified that a new image is available. */
    @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
    interface OnImageAvailableListener {
        /**
         * Callback that is called when a new image is available.
         *
         * @param imageReader the reader the callback is associated with.
         */
        void onImageAvailable(@NonNull ImageReaderProxy imageReader);
    }

    /** Discards free buffers. */
    void discardFreeBuffers();
}
