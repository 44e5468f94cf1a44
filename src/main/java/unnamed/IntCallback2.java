/*
 * Single-method callback taking one int, usable as a lambda target.
 */
package unnamed;

public interface IntCallback2 {
    void accept(int i);
}
