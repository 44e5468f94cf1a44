package unnamed;

/**
 * A command answered by the one component it is sent to (ExecutableTask's callback), not by every
 * handler of its key.
 */
public class TypedKey<TParams, TResult> extends Setting<TParams, TResult> {

    public TypedKey(String name, Class<TParams> paramsClass, Class<TResult> resultClass) {
        super(name, paramsClass, resultClass, true);
    }
}
