/*
 * Two fixed drawable resource ids, one for a large icon and one for a small icon.
 */
package unnamed;

public final class DrawableResIds {
    public static final int iconLargeResId = 2131231559;
    public static final int iconSmallResId = 2131232487;
}
