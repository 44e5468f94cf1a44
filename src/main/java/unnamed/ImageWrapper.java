package unnamed;

import android.graphics.Rect;

import androidx.annotation.GuardedBy;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.HashSet;
import java.util.Set;

/**
 * A thread-safe wrapper for {@link ImageSource} which notifies registered listeners
 * when the image is closed.
 */
public abstract class ImageWrapper implements CameraFrame {

    /**
     * The delegate {@link ImageSource}
     */
    @GuardedBy("this")
    public final CameraFrame delegate;

    /**
     * Listeners for image-close
     */
    @GuardedBy("this")
    public final Set<CloseListener> listeners = new HashSet<>();


    public ImageWrapper(final CameraFrame delegate) {
        this.delegate = delegate;
    }

    /** Callback method when this image is closed, notifying the registered listeners */
    public void notifyClosed() {
        Set<CloseListener> tempListeners = null;

        synchronized (this) {
            // Iterating a snapshot lets a listener add listeners or call back into this image
            // without a ConcurrentModificationException or holding the lock.
            tempListeners = new HashSet<>(listeners);
        }

        // Do the listener notification without holding the lock

        for (CloseListener listener : tempListeners) {
            listener.onImageClosed(this);
        }
    }

    @Override
    public synchronized int getImageFormat() {
        return delegate.getImageFormat();
    }

    @Override
    public synchronized int getWidth() {
        return delegate.getWidth();
    }

    @Override
    public synchronized int getHeight() {
        return delegate.getHeight();
    }

    @Override
    public void close() {
        synchronized (this) {
            // The delegate is closed before any listener hears of it. Listeners are notified in no
            // defined order, since they sit in a HashSet.
            delegate.close();
        }

        notifyClosed();
    }

    @NonNull
    @Override
    public synchronized Plane[] getPlanes() {
        return delegate.getPlanes();
    }

    @Override
    public synchronized void setCropRect(@Nullable Rect cropRect) {
        delegate.setCropRect(cropRect);
    }

    @NonNull
    @Override
    public synchronized ItemMetadata getImageInfo() {
        return delegate.getImageInfo();
    }

    public synchronized void addListener(CloseListener listener) {
        // Adding the same listener twice has no effect, because the set holds each listener once.
        listeners.add(listener);
    }

    @NonNull
    @Override
    public synchronized Rect getCropRect() {
        return delegate.getCropRect();
    }

    /** Interface for image close-notification */
    public interface CloseListener {
        void onImageClosed(CameraFrame image);
    }
}
