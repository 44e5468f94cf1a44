/*
 * Single-method callback that receives an int whenever a value changes.
 */
package unnamed;

public interface ValueListener {
    void onValueChanged(int value);
}
