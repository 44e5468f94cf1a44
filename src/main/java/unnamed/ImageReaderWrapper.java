package unnamed;

import android.media.Image;
import android.media.ImageReader;
import android.os.Build;
import android.view.Surface;

import androidx.annotation.GuardedBy;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.concurrent.Executor;

/**
 * An {@link ImageReaderProxy} over a platform {@link ImageReader}. Acquired images are handed out
 * as {@link MediaImageFrame}s.
 */
public final class ImageReaderWrapper implements ImageReaderProxy {

    @GuardedBy("this")
    public final ImageReader imageReader;

    public ImageReaderWrapper(@NonNull ImageReader imageReader) {
        this.imageReader = imageReader;
    }

    @Override
    @Nullable
    public synchronized CameraFrame acquireLatestImage() {
        Image image = imageReader.acquireLatestImage();
        return image == null ? null : new MediaImageFrame(image);
    }

    @Override
    @Nullable
    public synchronized CameraFrame acquireNextImage() {
        Image image = imageReader.acquireNextImage();
        return image == null ? null : new MediaImageFrame(image);
    }

    @Override
    public synchronized void close() {
        imageReader.close();
    }

    @Override
    public synchronized int getHeight() {
        return imageReader.getHeight();
    }

    @Override
    public synchronized int getWidth() {
        return imageReader.getWidth();
    }

    @Override
    public synchronized int getImageFormat() {
        return imageReader.getImageFormat();
    }

    @Override
    public synchronized int getMaxImages() {
        return imageReader.getMaxImages();
    }

    @Nullable
    @Override
    public synchronized Surface getSurface() {
        return imageReader.getSurface();
    }

    /**
     * The reader reports new images on the main thread; the listener then runs on the executor.
     */
    @Override
    public synchronized void setOnImageAvailableListener(
            @NonNull OnImageAvailableListener listener, @NonNull Executor executor) {
        imageReader.setOnImageAvailableListener(
                reader -> executor.execute(() -> listener.onImageAvailable(ImageReaderWrapper.this)),
                MainHandler.getMainHandler());
    }

    /** Free buffers can be dropped from Android 9 on; before that the call does nothing. */
    @Override
    public synchronized void discardFreeBuffers() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            imageReader.discardFreeBuffers();
        }
    }
}
