/*
 * Takes frames from an image reader and keeps at most one image active and one pending.
 * submitImage makes a frame active when there is no holder yet or the current one has been
 * released; otherwise the frame replaces the pending image, whose older occupant is closed.
 * Closing an active ImageHolder posts submitPending to the executor, which feeds the waiting image
 * back through submitImage. Frames whose timestamp is not newer than the active one are dropped.
 */
package unnamed;

import androidx.annotation.GuardedBy;
import androidx.annotation.NonNull;

import java.lang.ref.WeakReference;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicLong;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Image source that keeps only the latest pending image while a previous one is still in use.
 */
public final class ImageSourceImpl extends ImageSourceBase {

    public final Executor executor;
    public final AtomicReference<ImageHolder> activeHolder;
    /**
     * Timestamp of the image in activeHolder; later frames must be strictly newer than this.
     */
    public final AtomicLong activeTimestamp;
    @GuardedBy("this")
    public ImageProxy pendingImage;

    public ImageSourceImpl(Executor executor) {
        this.executor = executor;
        activeHolder = new AtomicReference<>();
        activeTimestamp = new AtomicLong();
        reset();
    }

    @Override
    public void onNewFrame(@NonNull ImageReaderProxy imageReaderProxy) {
        ImageProxy image = imageReaderProxy.acquireLatestImage();
        // acquireLatestImage can return null when no frame is ready, and then nothing is
        // submitted.
        if (image == null) {
            return;
        }
        submitImage(image);
    }

    @Override
    public synchronized void release() {
        super.release();
        if (pendingImage != null) {
            pendingImage.close();
            pendingImage = null;
        }
    }

    @Override
    public synchronized void reset() {
        super.reset();
        if (pendingImage != null) {
            pendingImage.close();
            pendingImage = null;
        }
    }

    public final synchronized void submitImage(@NonNull ImageProxy image) {
        // Once closed, the source closes every incoming image at once so none stays open.
        if (isClosed()) {
            image.close();
            return;
        }
        ImageHolder current = activeHolder.get();
        // Example: with an active timestamp of 1000, frames stamped 900 or 1000 are closed and
        // 1001 passes; with no holder yet, any timestamp passes.
        if (current != null && image.getImageInfo().getTimestamp() <= activeTimestamp.get()) {
            image.close();
            return;
        }
        if (current == null || current.isReleased()) {
            ImageHolder holder = new ImageHolder(image, this);
            activeHolder.set(holder);
            activeTimestamp.set(holder.getImageInfo().getTimestamp());
            // If the completion future fails, the holder is closed, which marks it released and
            // schedules submitPending.
            FutureUtils.addCallback(createCompletion(holder), new ResultCallback9<Void>() {
                @Override
                public void onSuccess(Void result) {
                    // No-op
                }

                @Override
                public void onError(Throwable t) {
                    holder.close();
                }
            }, ExecutorFactory.defaultExecutor());
        } else {
            // Closing the older pending image keeps only the newest one waiting.
            if (pendingImage != null) {
                pendingImage.close();
            }
            pendingImage = image;
        }
    }

    public synchronized void submitPending() {
        if (pendingImage != null) {
            ImageProxy image = pendingImage;
            // Cleared before resubmission; if the active holder is still open, submitImage puts
            // the image straight back into pendingImage.
            pendingImage = null;
            submitImage(image);
        }
    }

    public static class ImageHolder extends ImageWrapper {

        /**
         * Weak reference so the holder does not keep the source alive; once the source is gone,
         * closing schedules nothing.
         */
        public WeakReference<ImageSourceImpl> ownerRef;
        public boolean released = false;

        public ImageHolder(ImageProxy image, ImageSourceImpl owner) {
            super(image);
            ownerRef = new WeakReference<>(owner);
            addListener(this::onImageClosed);
        }

        private void onImageClosed(ImageProxy i) {
            released = true;
            ImageSourceImpl owner = ownerRef.get();
            if (owner != null) {
                // Runs submitPending on the source's executor rather than inside the close
                // callback.
                owner.executor.execute(owner::submitPending);
            }
        }

        public boolean isReleased() {
            return released;
        }
    }
}
