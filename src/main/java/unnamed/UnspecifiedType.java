package unnamed;

/**
 * Default of HandlerCondition.Simple#type: no key class was given.
 */
public final class UnspecifiedType {
    private UnspecifiedType() {
    }
}
