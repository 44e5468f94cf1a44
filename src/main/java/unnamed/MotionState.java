/*
 * Three motion readings: moving, not moving, or not known.
 */
package unnamed;

public enum MotionState {
    IN_MOTION, STATIONARY, UNKNOWN;
}
