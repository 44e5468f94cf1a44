/*
 * Callback interface with one method that receives an int value.
 */
package unnamed;

public interface IntListener {
    void onValue(int value);
}
