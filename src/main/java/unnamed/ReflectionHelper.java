package unnamed;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * Reflective calls that may fail on some devices or builds: each returns null (and logs) when the
 * class, member or call is not there, instead of throwing.
 */
public final class ReflectionHelper {
    private ReflectionHelper() {
    }

    /** A new instance through the constructor taking paramTypes (no arguments when null). */
    public static <T> T newInstance(Class<T> type, Class<?>[] paramTypes, Object[] args) {
        try {
            Constructor<T> constructor = type.getDeclaredConstructor(paramTypes != null ? paramTypes : new Class<?>[0]);
            constructor.setAccessible(true);
            return constructor.newInstance(args != null ? args : new Object[0]);
        } catch (Exception e) {
            Logger3.error(ReflectionHelper.class, e);
            return null;
        }
    }

    public static Object createInstance(Class<?> type, Class<?>[] paramTypes, Object[] args) {
        return newInstance(type, paramTypes, args);
    }

    /** Calls the method name on target with args; null when there is no such method or it throws. */
    public static Object callMethod(Object target, String name, Object... args) {
        if (target == null) {
            return null;
        }
        return invoke(target.getClass(), target, name, args);
    }

    public static Object invokeMethod(Object target, String name, Object... args) {
        return callMethod(target, name, args);
    }

    public static Object invokeOrDefault(Object target, String name, Object... args) {
        return callMethod(target, name, args);
    }

    /** Calls the static method name of the class named className. */
    public static Object invokeStaticMethod(String className, String name, Object... args) {
        try {
            return invoke(Class.forName(className), null, name, args);
        } catch (ClassNotFoundException e) {
            Logger3.debug(ReflectionHelper.class, e);
            return null;
        }
    }

    /** The value of the field name of target (declared in its class or a superclass). */
    public static Object getFieldValue(Object target, String name) {
        for (Class<?> type = target.getClass(); type != null; type = type.getSuperclass()) {
            try {
                Field field = type.getDeclaredField(name);
                field.setAccessible(true);
                return field.get(target);
            } catch (NoSuchFieldException e) {
                // look in the superclass
            } catch (Exception e) {
                Logger3.error(ReflectionHelper.class, e);
                return null;
            }
        }
        return null;
    }

    private static Object invoke(Class<?> type, Object target, String name, Object[] args) {
        Object[] arguments = args != null ? args : new Object[0];
        Method method = findMethod(type, name, arguments);
        if (method == null) {
            Logger3.debug(ReflectionHelper.class, type.getName(), name);
            return null;
        }
        try {
            method.setAccessible(true);
            return method.invoke(target, arguments);
        } catch (Exception e) {
            Logger3.error(ReflectionHelper.class, e);
            return null;
        }
    }

    /** The public or declared method of type (or its superclasses) that accepts args. */
    private static Method findMethod(Class<?> type, String name, Object[] args) {
        for (Method method : type.getMethods()) {
            if (accepts(method, name, args)) {
                return method;
            }
        }
        for (Class<?> c = type; c != null; c = c.getSuperclass()) {
            for (Method method : c.getDeclaredMethods()) {
                if (accepts(method, name, args)) {
                    return method;
                }
            }
        }
        return null;
    }

    private static boolean accepts(Method method, String name, Object[] args) {
        Class<?>[] paramTypes = method.getParameterTypes();
        if (!method.getName().equals(name) || paramTypes.length != args.length) {
            return false;
        }
        for (int i = 0; i < args.length; i++) {
            if (args[i] != null && !box(paramTypes[i]).isInstance(args[i])) {
                return false;
            }
            if (args[i] == null && paramTypes[i].isPrimitive()) {
                return false;
            }
        }
        return true;
    }

    private static Class<?> box(Class<?> type) {
        if (!type.isPrimitive()) {
            return type;
        } else if (type == int.class) {
            return Integer.class;
        } else if (type == boolean.class) {
            return Boolean.class;
        } else if (type == long.class) {
            return Long.class;
        } else if (type == float.class) {
            return Float.class;
        } else if (type == double.class) {
            return Double.class;
        } else if (type == byte.class) {
            return Byte.class;
        } else if (type == short.class) {
            return Short.class;
        } else if (type == char.class) {
            return Character.class;
        }
        return Void.class;
    }
}
