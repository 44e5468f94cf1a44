package unnamed;

/**
 * Holds camera images for a processing step; closing it closes the images it holds.
 */
public interface ImageProxyOwner {

    void close();
}
