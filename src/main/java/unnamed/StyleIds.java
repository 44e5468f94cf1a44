/*
 * Holds a single style resource ID as a compile-time constant.
 */
package unnamed;

public final class StyleIds {

    public static final int styleId = 2131755918;
}
