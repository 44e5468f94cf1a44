/*
 * Read-only set of four float edge values: left, top, right and bottom.
 */
package unnamed;

public interface Margins {
    float getLeft();
    float getTop();
    float getRight();
    float getBottom();
}
