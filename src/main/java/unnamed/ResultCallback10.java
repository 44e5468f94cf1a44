/*
 * Callback that is handed the Task2 carrying a result of type ResultT.
 */
package unnamed;

public interface ResultCallback10<ResultT> {
    void onResult(Task2<ResultT> task);
}
