/*
 * Single-method callback that receives a result of type TResult.
 */
package unnamed;

public interface ResultListener6<TResult> {
    void onResult(TResult result);
}
