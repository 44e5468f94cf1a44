/*
 * Distinguishes the front camera from the rear camera.
 */
package unnamed;

public enum CameraFacing {
    FRONT,
    REAR,
}
