package unnamed;

/**
 * A ValueWriter whose context type is fixed to ConnectorContext.
 */
public interface TypedConnector<T> extends ValueWriter<T, ConnectorContext> {
}
