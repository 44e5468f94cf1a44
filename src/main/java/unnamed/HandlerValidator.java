package unnamed;

import java.lang.reflect.Method;

/**
 * Checks that a handler method can be called the way HandlerRegistry.invokeHandler calls it for its
 * command, and logs the ones that cannot.
 */
public final class HandlerValidator {

    private HandlerValidator() {
    }

    /**
     * A handler may take the ExecutableTask first. It then takes the command's params (of the
     * command's value class, or a narrower or wider one), unless the command carries none
     * (ConfigValue), and returns the command's result class or nothing.
     */
    public static boolean validate(Class<?>[] types, Method method, BaseTask<?, ?> invoker, Class<?> declaringClass) {
        if (invoker == null) {
            return false;
        }
        boolean cancellable = types.length >= 1 && ExecutableTask.class.isAssignableFrom(types[0]);
        boolean withParams = !ConfigValue.class.equals(invoker.getValueClass());
        int expected = (cancellable ? 1 : 0) + (withParams ? 1 : 0);
        boolean valid = types.length == expected;
        if (valid && withParams) {
            // A handler may take a narrower type than the command declares (a LinkedList of a List
            // command): the value posted is what it receives.
            Class<?> paramType = boxed(types[types.length - 1]);
            valid = paramType.isAssignableFrom(invoker.getValueClass()) || invoker.getValueClass().isAssignableFrom(paramType);
        }
        Class<?> returnType = boxed(method.getReturnType());
        if (valid && returnType != Void.class && invoker.getVariant() != null && !ConfigValue.class.equals(invoker.getVariant())) {
            valid = invoker.getVariant().isAssignableFrom(returnType) || returnType.isAssignableFrom(invoker.getVariant());
        }
        if (!valid) {
            Logger3.errorDetails(HandlerValidator.class, declaringClass.getName(), method.getName(), invoker.getName());
        }
        return valid;
    }

    private static Class<?> boxed(Class<?> type) {
        if (!type.isPrimitive()) {
            return type;
        }
        if (type == boolean.class) {
            return Boolean.class;
        } else if (type == int.class) {
            return Integer.class;
        } else if (type == long.class) {
            return Long.class;
        } else if (type == void.class) {
            return Void.class;
        } else if (type == double.class) {
            return Double.class;
        } else if (type == float.class) {
            return Float.class;
        } else if (type == short.class) {
            return Short.class;
        } else if (type == byte.class) {
            return Byte.class;
        }
        return Character.class;
    }
}
