/*
 * Holds one integer resource identifier constant that other code refers to by name.
 */
package unnamed;

public final class ResourceIds13
{
    public static final int resourceId = 0x7f0b0050;
}
