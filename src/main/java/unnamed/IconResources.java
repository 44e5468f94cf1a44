/*
 * Holds a single compile-time int constant named ICON_ID.
 */
package unnamed;

public final class IconResources {
    public static final int ICON_ID = 2131232318;
}
