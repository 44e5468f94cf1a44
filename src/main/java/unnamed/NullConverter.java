/*
 * Result mapper that ignores its input and always returns null.
 */
package unnamed;

public final class NullConverter implements ResultTasks.ResultMapper {
    @Override
    public final Object map(StatusProvider ignoredInput) {
        return null;
    }
}
