package unnamed;

/**
 * Holds a single fixed integer constant, RESOURCE_ID, and nothing else.
 */
public final class ResourceIdsB {
    public static final int RESOURCE_ID = 2131166117;
}
