/*
 * Bit-flag constants, each a distinct power of two, so they can be combined with bitwise OR.
 */
package unnamed;

public interface Flags2 {

    public static final int FLAG_64 = 64;
    public static final int FLAG_128 = 128;
    public static final int FLAG_256 = 256;
    public static final int FLAG_512 = 512;
}
