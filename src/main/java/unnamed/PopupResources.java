/*
 * Holds a single layout resource ID as a compile-time constant.
 */
package unnamed;

public final class PopupResources {

    public static final int layoutId = 2130903157;
}
