/*
 * Resolver that returns one fixed object, first passing it with the container to
 * ComponentDefinition.injectAnnotated on every resolve call.
 */
package unnamed;

public final class ConstantProvider implements Resolver {

	public final Object value;

	public ConstantProvider(Object value) {
		this.value = value;
	}

	public static Resolver of(Object value) {
		return new ConstantProvider(value);
	}

	@Override
	public Object resolve(DependencyContainer container) {
		Object resultValue = value;
		ComponentDefinition.injectAnnotated(resultValue, container);
		return resultValue;
	}

}
