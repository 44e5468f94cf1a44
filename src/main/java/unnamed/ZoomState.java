/*
 * Keeps a zoom range and the current zoom, both as a ratio and as a linear value from 0 to 1, and
 * exposes them through the Margins getters.
 */
package unnamed;

public class ZoomState implements Margins {

    public final float minZoom;
    public final float maxZoom;
    public float zoomRatio;
    public float linearZoom;

    public ZoomState(float maxZoom, float minZoom) {
        this.maxZoom = maxZoom;
        this.minZoom = minZoom;
    }

    /**
     * The Margins slots are reused: left is maxZoom, top the ratio, right the linear value and
     * bottom minZoom.
     */
    @Override
    public float getLeft() { return this.maxZoom; }

    @Override
    public float getTop() { return this.zoomRatio; }

    @Override
    public float getRight() { return this.linearZoom; }

    @Override
    public float getBottom() { return this.minZoom; }

    public final float normalizeZoom(float zoomRatio) {

        // An empty range has no linear scale, so it maps to 0.
        if (this.maxZoom == this.minZoom) {
            return 0f;
        }

        if (zoomRatio == this.maxZoom) {
            return 1f;
        }

        if (zoomRatio == this.minZoom) {
            return 0f;
        }

        float maxLinearZoom = 1f / this.maxZoom;
        float minLinearZoom = 1f / this.minZoom;

        // Interpolates on reciprocals, so minZoom maps to 0 and maxZoom to 1; with min 1, max 4
        // and ratio 2 this gives (0.5 - 1) / (0.25 - 1), about 0.67.
        return (1f / zoomRatio - minLinearZoom) / (maxLinearZoom - minLinearZoom);
    }

    public void setZoomRatio(float zoomRatio) throws IllegalArgumentException {

        if (zoomRatio > this.maxZoom || zoomRatio < this.minZoom) {
            throw new IllegalArgumentException(
                    "Requested zoomRatio " + zoomRatio + " is not within valid range ["
                            + this.minZoom + " , " + this.maxZoom + "]");
        }

        // Both fields stay 0 until the first in-range call.
        this.zoomRatio = zoomRatio;
        this.linearZoom = normalizeZoom(zoomRatio);
    }

}
