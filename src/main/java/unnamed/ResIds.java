/*
 * Holds one static int resource id, set once when the class loads.
 */
package unnamed;

public final class ResIds {
    public static final int resId;

    static {
        resId = 2131296275;
    }
}
