/*
 * Wraps a camera frame after checking that its image info holds an Integer tag under the given
 * stage id, throwing IllegalArgumentException when either is missing. Closing the wrapper closes
 * the frame.
 */
package unnamed;

import androidx.annotation.NonNull;

public final class TaggedImageProxy implements ImageProxyOwner {

    public final CameraFrame imageProxy;

    public TaggedImageProxy(@NonNull CameraFrame proxy, @NonNull String stageId) {
        ItemMetadata imageInfo = proxy.getImageInfo();
        if (imageInfo == null) {
            throw new IllegalArgumentException("ImageProxy has no associated ImageInfo");
        }

        Integer tag = imageInfo.getOwner().get(stageId);
        if (tag == null) {
            throw new IllegalArgumentException("ImageProxy has no associated tag");
        }

        tag.intValue();

        imageProxy = proxy;
    }

    @Override
    public void close() {
        imageProxy.close();
    }

}
