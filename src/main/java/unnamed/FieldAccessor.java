package unnamed;

import java.lang.reflect.Array;
import java.lang.reflect.Field;
import java.util.Collection;

/**
 * Reads and writes one field of an object by reflection (used to patch a class loader's path
 * list). The field is looked up in the object's class and its superclasses, and made accessible.
 */
public final class FieldAccessor<T> {
    public final Object target;
    public final Field field;
    public final Class<T> type;

    public FieldAccessor(Object target, Field field, Class<T> type) {
        this.target = target;
        this.field = field;
        this.type = type;
    }

    /**
     * The field {@code name} of {@code target}, whose value must be a {@code type}.
     */
    public static <T> FieldAccessor<T> of(Object target, String name, Class<T> type) {
        Field field = findField(target, name);
        if (!type.isAssignableFrom(field.getType())) {
            throw new IllegalStateException("Field " + name + " is not a " + type.getName());
        }
        return new FieldAccessor<>(target, field, type);
    }

    /**
     * The array field {@code name} of {@code target}, whose elements must be {@code componentType}s.
     */
    public static <T> FieldAccessor<T> ofArray(Object target, String name, Class<T> componentType) {
        Field field = findField(target, name);
        Class<?> fieldType = field.getType();
        if (!fieldType.isArray() || !componentType.isAssignableFrom(fieldType.getComponentType())) {
            throw new IllegalStateException("Field " + name + " is not an array of " + componentType.getName());
        }
        return new FieldAccessor<>(target, field, componentType);
    }

    public static Field findField(Object target, String name) {
        for (Class<?> cls = target.getClass(); cls != null; cls = cls.getSuperclass()) {
            try {
                Field field = cls.getDeclaredField(name);
                field.setAccessible(true);
                return field;
            } catch (NoSuchFieldException e) {
                // look in the superclass
            }
        }
        throw new IllegalStateException("No field " + name + " in " + target.getClass().getName());
    }

    public Object get() {
        try {
            return field.get(target);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException("Cannot read " + field.getName(), e);
        }
    }

    public void set(Object value) {
        try {
            field.set(target, value);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException("Cannot write " + field.getName(), e);
        }
    }

    /**
     * For an array field: replaces the array with one holding the old elements followed by
     * {@code items}.
     */
    public void appendAll(Collection<?> items) {
        Object old = get();
        int oldLength = old == null ? 0 : Array.getLength(old);
        Object grown = Array.newInstance(field.getType().getComponentType(), oldLength + items.size());
        if (old != null) {
            System.arraycopy(old, 0, grown, 0, oldLength);
        }
        int i = oldLength;
        for (Object item : items) {
            Array.set(grown, i++, item);
        }
        set(grown);
    }
}
