package unnamed;

public final class ResourceIds {
    /**
     * Inlined into callers at compile time; changing it needs callers recompiled.
     */
    public static final int resourceId = 2131296260;
}
