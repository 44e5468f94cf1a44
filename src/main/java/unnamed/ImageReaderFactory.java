package unnamed;

import android.media.ImageReader;

import androidx.annotation.NonNull;

/**
 * An <code>ImageReaderFactory</code> is a proxy method to create a
 * <code>ImageReaderProxy</code>.
 */
public final class ImageReaderFactory {
    @NonNull
    public static ImageReaderProxy createImageReader(int imageWidth, int imageHeight,
            int imageFormat, int maxImages) {
        // The four arguments go to ImageReader.newInstance unchanged, and the reader is wrapped as
        // an ImageReaderProxy.
        return new ImageReaderWrapper(
                ImageReader.newInstance(imageWidth, imageHeight, imageFormat, maxImages));
    }
}
