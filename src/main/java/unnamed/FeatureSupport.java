/*
 * Reports every Result as unsupported: isSupported returns false for any input, null included.
 */
package unnamed;

public final class FeatureSupport {

    public static boolean isSupported(Result result) {
        return false;
    }

}
