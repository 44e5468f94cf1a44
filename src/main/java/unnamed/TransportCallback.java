/*
 * Callback that receives a TransportContext together with an integer error code.
 */
package unnamed;

public interface TransportCallback {

    void onResult(TransportContext context, int errorCode);
}
