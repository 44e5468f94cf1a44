/*
 * AutoValue holder for preview, capture and analysis sizes; create fills them in that order, so
 * its first argument, imageSize, becomes the preview size.
 */
package unnamed;

import android.util.Size;

import com.google.auto.value.AutoValue;

@AutoValue
public abstract class ImageSizes {

	public abstract Size getPreviewSize();
	public abstract Size getCaptureSize();
	public abstract Size getAnalysisSize();

	public static ImageSizes create(final Size imageSize, final Size captureSize, final Size analysisSize) {
		return new ImageSizesValue(imageSize, captureSize, analysisSize);
	}
}
