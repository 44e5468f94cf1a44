package unnamed;

import com.google.android.material.internal.Experimental;
import com.google.android.material.shape.EdgeTreatment;

/**
 * This class models the shape of a drawable: the treatment of each of its four corners and of
 * each of its four edges.
 */
@Experimental("The shapes API is currently experimental and subject to change")
public class ShapeAppearanceModel {

    /**
     * Shared default instances. Every new model refers to these same two objects, so a change made
     * to one through any model reaches all models still holding it.
     */
    public static final ShapeBuilder emptyCornerTreatment = new ShapeBuilder();

    public static final EdgeTreatment emptyEdgeTreatment = new EdgeTreatment();

    /**
     * Fields are public and can be reassigned directly. Getters return whatever is stored, with no
     * fallback to the defaults.
     */
    public ShapeBuilder topLeftCorner;

    public ShapeBuilder topRightCorner;

    public ShapeBuilder bottomRightCorner;

    public ShapeBuilder bottomLeftCorner;

    public EdgeTreatment topEdge;

    public EdgeTreatment rightEdge;

    public EdgeTreatment bottomEdge;

    public EdgeTreatment leftEdge;

    /**
     * All eight slots start as the shared defaults, so a fresh model has no null corner or edge.
     */
    public ShapeAppearanceModel() {
        topLeftCorner = emptyCornerTreatment;
        topRightCorner = emptyCornerTreatment;
        bottomRightCorner = emptyCornerTreatment;
        bottomLeftCorner = emptyCornerTreatment;
        topEdge = emptyEdgeTreatment;
        rightEdge = emptyEdgeTreatment;
        bottomEdge = emptyEdgeTreatment;
        leftEdge = emptyEdgeTreatment;
    }

    /**
     * Returns the bottom edge for this shape appearance.
     *
     * @return {@link ShapeBuilder2}
     */
    public EdgeTreatment getBottomEdge() {
        return bottomEdge;
    }

    /**
     * Returns the bottom left corner for this shape appearance.
     *
     * @return {@link ShapeBuilder}
     */
    public ShapeBuilder getBottomLeftCorner() {
        return bottomLeftCorner;
    }

    /**
     * Returns the bottom right corner for this shape appearance.
     *
     * @return {@link ShapeBuilder}
     */
    public ShapeBuilder getBottomRightCorner() {
        return bottomRightCorner;
    }

    /**
     * Returns the left edge for this shape appearance.
     *
     * @return {@link ShapeBuilder2}
     */
    public EdgeTreatment getLeftEdge() {
        return leftEdge;
    }

    /**
     * Returns the right edge for this shape appearance.
     *
     * @return {@link ShapeBuilder2}
     */
    public EdgeTreatment getRightEdge() {
        return rightEdge;
    }

    /**
     * Returns the top edge for this shape appearance.
     *
     * @return {@link ShapeBuilder2}
     */
    public EdgeTreatment getTopEdge() {
        return topEdge;
    }

    /**
     * Returns the top left corner for this shape appearance.
     *
     * @return {@link ShapeBuilder}
     */
    public ShapeBuilder getTopLeftCorner() {
        return topLeftCorner;
    }

    /**
     * Returns the top right corner for this shape appearance.
     *
     * @return {@link ShapeBuilder}
     */
    public ShapeBuilder getTopRightCorner() {
        return topRightCorner;
    }

    /**
     * Sets the top edge for this shape appearance.
     */
    public void setTopEdge(EdgeTreatment topEdge) {
        // This is the only setter. The other seven slots change only through direct field
        // assignment.
        this.topEdge = topEdge;
    }

}
