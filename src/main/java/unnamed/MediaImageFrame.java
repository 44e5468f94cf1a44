package unnamed;

import android.graphics.Rect;
import android.media.Image;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.nio.ByteBuffer;

/**
 * A {@link CameraFrame} over a platform {@link Image}. Size, format, crop and planes are read from
 * the image; its info carries no tags, the image's timestamp and rotation 0.
 */
public final class MediaImageFrame implements CameraFrame {

    public final Image image;

    public final Plane[] planes;

    public final ItemMetadata imageInfo;

    public MediaImageFrame(@NonNull Image image) {
        this.image = image;
        Image.Plane[] originalPlanes = image.getPlanes();
        if (originalPlanes == null) {
            planes = new Plane[0];
        } else {
            planes = new Plane[originalPlanes.length];
            for (int i = 0; i < originalPlanes.length; i++) {
                planes[i] = new MediaPlane(originalPlanes[i]);
            }
        }
        imageInfo = ItemRecord.of(IntegerMap.empty(), image.getTimestamp(), 0);
    }

    @Override
    public synchronized int getWidth() {
        return image.getWidth();
    }

    @Override
    public synchronized int getHeight() {
        return image.getHeight();
    }

    @Override
    public synchronized void close() {
        image.close();
    }

    @NonNull
    @Override
    public synchronized Plane[] getPlanes() {
        return planes;
    }

    @Override
    public synchronized int getImageFormat() {
        return image.getFormat();
    }

    @NonNull
    @Override
    public ItemMetadata getImageInfo() {
        return imageInfo;
    }

    @NonNull
    @Override
    public synchronized Rect getCropRect() {
        return image.getCropRect();
    }

    @Override
    public synchronized void setCropRect(@Nullable Rect cropRect) {
        image.setCropRect(cropRect);
    }

    /** One plane of the platform image. */
    public static final class MediaPlane implements Plane {

        public final Image.Plane plane;

        public MediaPlane(Image.Plane plane) {
            this.plane = plane;
        }

        @Override
        public synchronized int getRowStride() {
            return plane.getRowStride();
        }

        @Override
        public synchronized int getPixelStride() {
            return plane.getPixelStride();
        }

        @NonNull
        @Override
        public synchronized ByteBuffer getBuffer() {
            return plane.getBuffer();
        }
    }
}
