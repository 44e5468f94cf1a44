package unnamed;

/**
 * Holds a resource identifier.
 */
public final class IconIds {

    /**
     * The resource identifier.
     */
    public static final int ICON_ID = 2131689924;
}
