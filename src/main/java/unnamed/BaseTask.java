package unnamed;

/**
 * A command key: the name that handlers are registered under (@Handler key), the class of the
 * params a command carries and the class of its result. Commands are compared by identity; each
 * is a static final field of a key class, where MethodHookFinder finds it by name.
 */
public class BaseTask<TParams, TResult> {
    public final String name;
    public final Class<TParams> valueClass;
    public final Class<TResult> variant;
    /** Whether handlers of this command are checked for matching parameter types in strict mode. */
    public final boolean strictCompatible;
    /** An optional command may have no handler; HandlerRegistry then logs nothing. */
    public boolean optional;

    public BaseTask(String name, Class<TParams> valueClass, Class<TResult> variant, boolean strictCompatible) {
        this.name = name;
        this.valueClass = valueClass;
        this.variant = variant;
        this.strictCompatible = strictCompatible;
    }

    public String getName() {
        return name;
    }

    public Class<TParams> getValueClass() {
        return valueClass;
    }

    /**
     * The class of the command's result.
     */
    public Class<TResult> getVariant() {
        return variant;
    }

    public boolean isStrictCompatible() {
        return strictCompatible;
    }

    public boolean isOptional() {
        return optional;
    }

    public BaseTask<TParams, TResult> setOptional(boolean optional) {
        this.optional = optional;
        return this;
    }

    @Override
    public String toString() {
        return name;
    }
}
