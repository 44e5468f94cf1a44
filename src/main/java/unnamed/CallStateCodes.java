/*
 * Four int codes, zero through three, declared as interface constants.
 */
package unnamed;

public interface CallStateCodes {

    int NONE = 0;
    int FIRST = 1;
    int SECOND = 2;
    int THIRD = 3;
}
