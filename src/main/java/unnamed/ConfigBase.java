/*
 * Shared integer codes, where -1 marks undefined and 0 marks none.
 */
package unnamed;

public interface ConfigBase {
    int CODE_UNDEFINED = -1;
    int CODE_NONE = 0;
    int CODE_3 = 3;
    int CODE_4 = 4;
    int CODE_1 = 1;
    int CODE_181 = 181;
    int CODE_182 = 182;
    int CODE_183 = 183;
}
