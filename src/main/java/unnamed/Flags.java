/*
 * Bit masks; FLAG_FORTY_EIGHT equals SIXTEEN|THIRTY_TWO, FLAG_ALL sets every bit.
 */
package unnamed;

public interface Flags {
    int FLAG_FOUR = 0x04;
    int FLAG_EIGHT = 0x08;
    int FLAG_SIXTEEN = 0x10;
    int FLAG_THIRTY_TWO = 0x20;
    int FLAG_FORTY_EIGHT = 0b110000;
    int FLAG_ALL = 0xffffffff;

}
