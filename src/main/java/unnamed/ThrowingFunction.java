/*
 * Single-method function type whose invoke may throw the checked exception named by its third type
 * parameter.
 */
package unnamed;

public interface ThrowingFunction<TInput, TResult, TException extends Throwable> {
    TResult invoke(TInput input) throws TException;
}
