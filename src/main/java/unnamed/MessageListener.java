/*
 * Callback that receives a completion signal and informational or warning messages.
 */
package unnamed;

public interface MessageListener {

    void onComplete();

    void onInfo(String message);

    void onWarning(String message);
}
