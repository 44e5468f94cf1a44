/*
 * Holds a single resource id constant that is set once in a static initializer.
 */
package unnamed;

public final class ResourceIds8
{
    public static final int RESOURCE_ID;

    static
    {
        RESOURCE_ID = 2130903231;
    }
}
