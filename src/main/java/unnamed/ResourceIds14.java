/*
 * Holds fixed int constants and int arrays, with no behaviour. The int fields are compile-time
 * constants, so javac copies their values into the code that reads them, and changing one means
 * recompiling those callers. The small constants range from 0 to 35, and every array lists its
 * values in ascending order.
 */
package unnamed;

public final class ResourceIds14 {
    /**
     * Many names share a value; for example, attrA, attrB0, attrG, attrJ0, attrL, attrLowE,
     * attrLowL, attrLowX0 and attrU0 are all 3. A value alone therefore does not identify its
     * constant.
     */
    public static final int attrA = 3;
    public static final int attrA0 = 2;
    public static final int attrB = 4;
    public static final int attrB0 = 3;
    public static final int attrC0 = 4;
    public static final int attrD = 0;
    public static final int attrD0 = 5;
    public static final int attrE = 1;
    public static final int attrE0 = 6;
    public static final int attrF = 2;
    public static final int attrG = 3;
    public static final int attrG0 = 0;
    public static final int attrH0 = 1;
    public static final int attrI = 0;
    public static final int attrI0 = 2;
    public static final int attrJ = 1;
    public static final int attrJ0 = 3;
    public static final int attrK = 2;
    public static final int attrK0 = 4;
    public static final int attrL = 3;
    public static final int attrL0 = 5;
    public static final int attrM = 4;
    public static final int attrM0 = 6;
    public static final int attrN = 5;
    public static final int attrN0 = 7;
    public static final int attrO = 6;
    public static final int attrO0 = 8;
    public static final int attrP = 7;
    public static final int attrP0 = 9;
    public static final int attrQ = 8;
    public static final int attrR = 9;
    public static final int attrR0 = 0;
    public static final int attrS = 10;
    public static final int attrS0 = 1;
    public static final int attrT = 11;
    public static final int attrT0 = 2;
    public static final int attrU = 12;
    public static final int attrU0 = 3;
    public static final int attrV = 13;
    public static final int attrV0 = 4;
    public static final int attrW = 14;
    public static final int attrW0 = 5;
    public static final int attrX = 15;
    public static final int attrX0 = 6;
    public static final int attrY = 16;
    public static final int attrY0 = 7;
    public static final int attrZ = 17;
    public static final int attrZ0 = 8;
    /**
     * The largest constant, attrLowR0 = 35, is one below the length of attrsSetH, which has 36
     * entries.
     */
    public static final int attrLowA0 = 18;
    public static final int attrLowA1 = 9;
    public static final int attrLowB = 0;
    public static final int attrLowB0 = 19;
    public static final int attrLowC = 1;
    public static final int attrLowC0 = 20;
    public static final int attrLowD = 2;
    public static final int attrLowD0 = 21;
    public static final int attrLowE = 3;
    public static final int attrLowE0 = 22;
    public static final int attrLowF = 4;
    public static final int attrLowF0 = 23;
    public static final int attrLowG = 5;
    public static final int attrLowG0 = 24;
    public static final int attrLowH0 = 25;
    public static final int attrLowI = 0;
    public static final int attrLowI0 = 26;
    public static final int attrLowJ = 1;
    public static final int attrLowJ0 = 27;
    public static final int attrLowK = 2;
    public static final int attrLowK0 = 28;
    public static final int attrLowL = 3;
    public static final int attrLowL0 = 29;
    public static final int attrLowM = 4;
    public static final int attrLowM0 = 30;
    public static final int attrLowN = 5;
    public static final int attrLowN0 = 31;
    public static final int attrLowO = 6;
    public static final int attrLowO0 = 32;
    public static final int attrLowP = 7;
    public static final int attrLowP0 = 33;
    public static final int attrLowQ = 8;
    public static final int attrLowQ0 = 34;
    public static final int attrLowR = 9;
    public static final int attrLowR0 = 35;
    public static final int attrLowS = 10;
    public static final int attrLowT = 11;
    public static final int attrLowT0 = 1;
    public static final int attrLowU0 = 2;
    public static final int attrLowV = 0;
    public static final int attrLowW0 = 2;
    public static final int attrLowX = 0;
    public static final int attrLowX0 = 3;
    public static final int attrLowY = 1;
    public static final int attrLowZ = 2;
    public static final int attrLowZ0 = 1;
    /**
     * Six entries, each of which also appears in attrsSetF0. attrsSetF0 has ten entries, adding
     * two eight-digit and two ten-digit values to these six.
     */
    public static final int[] attrsSetA = {16843247, 16843248, 16843249, 2130903249, 2130903617, 2130903618};
    /**
     * attrsSetW repeats these four values in the same order and then appends the single value held
     * in attrsSetU.
     */
    public static final int[] attrsSetC = {16842930, 16843256, 2130903283, 2130903284};
    public static final int[] attrsSetF0 = {16843247, 16843248, 16843249, 16843627, 16843628, 2130903249, 2130903617, 2130903618, 2130903625, 2130903626};
    /**
     * Thirty-six entries, valid indices 0 to 35. The first sixteen are eight-digit values and the
     * remaining twenty are ten-digit values, still in ascending order.
     */
    public static final int[] attrsSetH = {16842754, 16842765, 16842766, 16842994, 16843233, 16843238, 16843240, 16843241, 16843242, 16843243, 16843244, 16843245, 16843246, 16843491, 16844124, 16844129, 2130903082, 2130903084, 2130903239, 2130903240, 2130903279, 2130903280, 2130903323, 2130903344, 2130903349, 2130903362, 2130903385, 2130903393, 2130903513, 2130903531, 2130903573, 2130903576, 2130903588, 2130903616, 2130903691, 2130903727};
    /**
     * Twelve entries: six consecutive eight-digit values followed by six ten-digit ones.
     */
    public static final int[] attrsSetH1 = {16843250, 16843251, 16843252, 16843253, 16843254, 16843255, 2130903242, 2130903243, 2130903244, 2130903248, 2130903511, 2130903537};
    /**
     * Holds the same ten values, in the same order, as attrsSetF0. The two are separate array
     * objects, so writing an element of one does not change the other.
     */
    public static final int[] attrsSetQ0 = {16843247, 16843248, 16843249, 16843627, 16843628, 2130903249, 2130903617, 2130903618, 2130903625, 2130903626};
    public static final int[] attrsSetS0 = {16843239, 2130903359, 2130903514};
    public static final int[] attrsSetU = {2130903723};
    /**
     * Four entries: two eight-digit values followed by two ten-digit values.
     */
    public static final int[] attrsSetV0 = {16843039, 16843040, 2130903499, 2130903502};
    public static final int[] attrsSetW = {16842930, 16843256, 2130903283, 2130903284, 2130903723};
    /**
     * Seven entries. Its first value, 16842994, also appears in attrsSetH.
     */
    public static final int[] attrsSetY0 = {16842994, 16843062, 2130903074, 2130903505, 2130903570, 2130903583, 2130903720};
}
