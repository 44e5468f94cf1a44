package unnamed;

import android.util.Size;

/**
 * Value class behind ImageSizes, in the form the AutoValue processor would generate (the build
 * runs without annotation processing).
 */
final class ImageSizesValue extends ImageSizes {
    private final Size previewSize;
    private final Size captureSize;
    private final Size analysisSize;

    ImageSizesValue(Size previewSize, Size captureSize, Size analysisSize) {
        if (previewSize == null) {
            throw new NullPointerException("Null previewSize");
        }
        if (captureSize == null) {
            throw new NullPointerException("Null captureSize");
        }
        if (analysisSize == null) {
            throw new NullPointerException("Null analysisSize");
        }
        this.previewSize = previewSize;
        this.captureSize = captureSize;
        this.analysisSize = analysisSize;
    }

    @Override
    public Size getPreviewSize() {
        return previewSize;
    }

    @Override
    public Size getCaptureSize() {
        return captureSize;
    }

    @Override
    public Size getAnalysisSize() {
        return analysisSize;
    }

    @Override
    public String toString() {
        return "ImageSizes{previewSize=" + previewSize + ", captureSize=" + captureSize
                + ", analysisSize=" + analysisSize + "}";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof ImageSizes)) {
            return false;
        }
        ImageSizes that = (ImageSizes) o;
        return previewSize.equals(that.getPreviewSize()) && captureSize.equals(that.getCaptureSize())
                && analysisSize.equals(that.getAnalysisSize());
    }

    @Override
    public int hashCode() {
        int h = 1000003;
        h = (h * 1000003) ^ previewSize.hashCode();
        h = (h * 1000003) ^ captureSize.hashCode();
        return (h * 1000003) ^ analysisSize.hashCode();
    }
}
