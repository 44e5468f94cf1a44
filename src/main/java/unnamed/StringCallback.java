/*
 * Callback interface through which a single string result is handed back.
 */
package unnamed;

public interface StringCallback
{
    void onResult(String data);
}
