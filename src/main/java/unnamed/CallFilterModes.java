/*
 * Three integer mode constants, numbered consecutively from 0 to 2.
 */
package unnamed;

public interface CallFilterModes {
    int MODE_FIRST = 0;
    int MODE_SECOND = 1;
    int MODE_THIRD = 2;
}
