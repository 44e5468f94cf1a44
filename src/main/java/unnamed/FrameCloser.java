/*
 * Image listener that takes the next image from the reader and passes it to processImage, with a
 * callback running on the disk I/O executor; the image is closed here only when processing reports
 * an error.
 */
package unnamed;

import androidx.annotation.NonNull;

/**
 * Hands the acquired image to processing and closes it only if processing fails.
 */
public final class FrameCloser extends ImageSourceBase {
    @Override
    public void onImageAvailable(@NonNull zc reader) {
        aa image = reader.i();
        // A null image means the reader had nothing to hand out, so no processing starts.
        if (image == null) {
            return;
        }

        oe.a(
                processImage(image),
                new ResultCallback9<Void>() {
                    @Override
                    public void onSuccess(Void result) {
                    }

                    @Override
                    public void onError(Throwable t) {
                        image.close();
                    }
                },
                ExecutorFactory.getDiskIoExecutor());
    }
}
