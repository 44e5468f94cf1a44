/*
 * describe returns an empty string for any media item, null included.
 */
package unnamed;

public final class TextFallbacks {
    public static String describe(MediaItemInfo mediaItem) {
        return "";
    }

}
