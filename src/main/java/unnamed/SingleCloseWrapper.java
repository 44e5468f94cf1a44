package unnamed;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Wraps an image so that only the first close reaches it and its close listeners; later calls do
 * nothing.
 */
public final class SingleCloseWrapper extends ImageWrapper {

    public final AtomicBoolean closed = new AtomicBoolean(false);

    public SingleCloseWrapper(CameraFrame image) {
        super(image);
    }

    @Override
    public void close() {
        if (!closed.getAndSet(true)) {
            super.close();
        }
    }
}
