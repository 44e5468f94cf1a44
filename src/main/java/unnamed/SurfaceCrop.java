/*
 * Wraps a camera frame with an optional size override and metadata, and keeps a crop rectangle
 * clipped to that size. Accessors are synchronized on the instance, and getCropRect always returns
 * a new Rect, so callers cannot change the stored crop.
 */
package unnamed;

import android.graphics.Rect;
import android.util.Size;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class SurfaceCrop extends ImageWrapper {

    public final int width;

    public final int height;

    public final ItemMetadata imageInfo;

    @Nullable
    public Rect cropRect;

    public SurfaceCrop(CameraFrame imageProxy, ItemMetadata itemMetadata) {
        this(imageProxy, null, itemMetadata);
    }

    @Override
    public synchronized int getHeight() {
        return this.height;
    }

    @Override
    public synchronized int getWidth() {
        return this.width;
    }

    @Override
    public synchronized void setCropRect(@Nullable Rect rect) {
        Rect clippedRect;
        if (rect != null) {
            // The argument is copied before clipping, so the caller's Rect is not changed.
            // Example: on a 640x480 frame, (600,400,800,600) clips to (600,400,640,480), while
            // (700,500,800,600) has no overlap and becomes empty.
            clippedRect = new Rect(rect);
            // Keep the crop inside the image bounds
            if (!clippedRect.intersect(0, 0, getWidth(), getHeight())) {
                clippedRect.setEmpty();
            }
        } else {
            // null clears the crop, and getCropRect then reports the full frame.
            clippedRect = null;
        }
        this.cropRect = clippedRect;
    }

    @Override
    @NonNull
    public ItemMetadata getImageInfo() {
        return this.imageInfo;
    }

    @Override
    @NonNull
    public synchronized Rect getCropRect() {
        Rect rect = this.cropRect;
        if (rect == null) {
            return new Rect(0, 0, getWidth(), getHeight());
        }
        return new Rect(rect);
    }

    public SurfaceCrop(CameraFrame imageProxy, @Nullable Size size, ItemMetadata itemMetadata) {
        super(imageProxy);
        if (size == null) {
            // Without an override the size comes from the wrapped frame; with one, width and
            // height may differ from the frame's own.
            this.width = super.getWidth();
            this.height = super.getHeight();
        } else {
            this.width = size.getWidth();
            this.height = size.getHeight();
        }
        this.imageInfo = itemMetadata;
    }
}
