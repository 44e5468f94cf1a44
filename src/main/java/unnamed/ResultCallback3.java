/*
 * A one-method callback that receives a single result of type ResultT.
 */
package unnamed;

public interface ResultCallback3<ResultT> {

    void onResult(ResultT result);
}
