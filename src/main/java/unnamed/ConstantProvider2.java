package unnamed;

public final class ConstantProvider2 implements Resolver {
    public final Object value;

    public ConstantProvider2(Object value) {
        this.value = value;
    }

    public static Resolver of(Object value) {
        return new ConstantProvider2(value);
    }

    /**
     * Every resolve passes the same held instance to ComponentDefinition.injectAnnotated and returns it unchanged.
     */
    @Override
    public Object resolve(DependencyContainer helper) {
        ComponentDefinition.injectAnnotated(this.value, helper);
        return this.value;
    }
}
