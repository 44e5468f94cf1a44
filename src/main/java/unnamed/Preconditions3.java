package unnamed;

/**
 * These checks log on failure but never throw, so execution continues past a failed check.
 */
public class Preconditions3 {
    public static void checkNotNull(Object reference) {
        if (reference == null) {
            Logger3.error(Preconditions3.class, "${596}");
        }
    }

    public static void checkTrue(boolean condition) {
        if (!condition) {
            Logger3.error(Preconditions3.class, "${597}");
        }
    }

    public static String nullToEmpty(String value) {
        return value == null ? "" : value;
    }

    /**
     * Calls the method {@code name(argType)} of {@code target}, looked up in its class and
     * superclasses whatever its access. A failed lookup or call throws IllegalStateException.
     */
    public static <R, A> R invokeMethod(Object target, String name, Class<R> returnType, Class<A> argType, A arg) {
        return invoke(target, name, returnType, new Class<?>[] {argType}, new Object[] {arg});
    }

    /**
     * Calls the method {@code name(argType1, argType2, argType3)} of {@code target}, as the
     * one-argument form does.
     */
    public static <R, A, B, C> R invokeMethod(Object target, String name, Class<R> returnType, Class<A> argType1, A arg1, Class<B> argType2, B arg2, Class<C> argType3, C arg3) {
        return invoke(target, name, returnType, new Class<?>[] {argType1, argType2, argType3}, new Object[] {arg1, arg2, arg3});
    }

    private static <R> R invoke(Object target, String name, Class<R> returnType, Class<?>[] argTypes, Object[] args) {
        for (Class<?> cls = target.getClass(); cls != null; cls = cls.getSuperclass()) {
            java.lang.reflect.Method method;
            try {
                method = cls.getDeclaredMethod(name, argTypes);
            } catch (NoSuchMethodException e) {
                // look in the superclass
                continue;
            }
            try {
                method.setAccessible(true);
                return returnType.cast(method.invoke(target, args));
            } catch (Exception e) {
                throw new IllegalStateException(String.format("Failed to invoke method %s on an object of type %s", name, target.getClass().getName()), e);
            }
        }
        throw new IllegalStateException(String.format("Method %s not found in %s", name, target.getClass().getName()));
    }
}
