/*
 * Wraps an image reader so that its methods run under one lock and each image it hands out is
 * counted until closed. Acquired images come back in a SingleCloseWrapper whose close listener
 * lowers the count. markClosed sets a flag and discards free buffers. The real close follows once
 * the count is zero, either at once or when the last wrapped image is released. Availability
 * callbacks receive this wrapper rather than the inner reader.
 */
package unnamed;

import android.view.Surface;

import androidx.annotation.GuardedBy;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.concurrent.Executor;

public class LockedImageReader implements ImageReaderProxy {

    /**
     * The single monitor for all state; it is reentrant, so close() can run from code that already
     * holds it.
     */
    public final Object lock = new Object();

    @GuardedBy("mLock")
    public final ImageReaderProxy delegate;

    /**
     * Captured once at construction and released by close(); getSurface still asks the delegate
     * each time.
     */
    @Nullable
    public final Surface surface;

    /**
     * Number of wrapped images not yet closed; it rises in wrapImage and falls in onImageReleased.
     */
    @GuardedBy("mLock")
    public volatile int pendingImageCount = 0;

    @GuardedBy("mLock")
    public volatile boolean closed = false;

    public ImageWrapper.CloseListener imageListener = image1 -> this.onImageReleased(image1);

    public LockedImageReader(@NonNull ImageReaderProxy imageReaderProxy) {
        this.delegate = imageReaderProxy;
        this.surface = imageReaderProxy.getSurface();
    }

    private void onImageReleased(CameraFrame image) {
        synchronized (lock) {
            pendingImageCount--;
            // Example: markClosed with two images out leaves the count at 2; the first release
            // drops it to 1, the second to 0, which closes the reader.
            if (closed && pendingImageCount == 0) {
                close();
            }
        }
    }

    private void forwardListener(OnImageAvailableListener imageAvailableListener,
                                 ImageReaderProxy imageReaderProxy) {
        // Passes this wrapper, not the inner reader, so images acquired inside the listener go
        // through wrapImage and are counted.
        imageAvailableListener.onImageAvailable(this);
    }

    @Override
    @Nullable
    public Surface getSurface() {
        synchronized (lock) {
            return delegate.getSurface();
        }
    }

    @Override
    public int getWidth() {
        synchronized (lock) {
            return delegate.getWidth();
        }
    }

    @Override
    public int getHeight() {
        synchronized (lock) {
            return delegate.getHeight();
        }
    }

    @Override
    public void close() {
        // Closes at once regardless of outstanding images; markClosed is the path that waits for
        // them.
        synchronized (lock) {
            if (surface != null) {
                surface.release();
            }
            delegate.close();
        }
    }

    @Override
    @Nullable
    public CameraFrame acquireNextImage() {
        synchronized (lock) {
            return wrapImage(delegate.acquireNextImage());
        }
    }

    @Override
    public int getImageFormat() {
        synchronized (lock) {
            return delegate.getImageFormat();
        }
    }

    @Override
    public void discardFreeBuffers() {
        synchronized (lock) {
            delegate.discardFreeBuffers();
        }
    }

    @Override
    public int getMaxImages() {
        synchronized (lock) {
            return delegate.getMaxImages();
        }
    }

    @Override
    @Nullable
    public CameraFrame acquireLatestImage() {
        synchronized (lock) {
            return wrapImage(delegate.acquireLatestImage());
        }
    }

    @Override
    public void setOnImageAvailableListener(@NonNull OnImageAvailableListener imageAvailableListener,
                                            @NonNull Executor executor) {
        synchronized (lock) {
            delegate.setOnImageAvailableListener(proxy -> this.forwardListener(imageAvailableListener, proxy), executor);
        }
    }

    /**
     * Marks the reader as closed; the underlying reader is closed once no wrapped image is outstanding.
     */
    @GuardedBy("mLock")
    public void markClosed() {
        synchronized (lock) {
            this.closed = true;
            this.delegate.discardFreeBuffers();
            if (this.pendingImageCount == 0) {
                this.close();
            }
        }
    }

    @GuardedBy("mLock")
    @Nullable
    public final CameraFrame wrapImage(@Nullable CameraFrame image) {
        synchronized (lock) {
            // A null image passes through without touching the count.
            if (image == null) {
                return null;
            }
            ++this.pendingImageCount;
            ImageWrapper simpleWrapper = new SingleCloseWrapper(image);
            simpleWrapper.addListener(this.imageListener);
            return simpleWrapper;
        }
    }
}
