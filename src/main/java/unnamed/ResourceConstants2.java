package unnamed;

/**
 * Holds one resource id as a compile-time constant.
 */
public final class ResourceConstants2
{
    // Raw resource id
    public static final int resourceId = 2131755300;
}
