/*
 * Finds the sun.misc.Unsafe singleton by reflection. Once, at class initialization, it records
 * whether the methods for raw memory access and for byte array access are present, and the byte
 * array base offset. The order of the static initializer matters: UNSAFE must be set before both
 * capability checks read it, and HAS_ARRAY_ACCESS must be set before computeArrayBaseOffset reads
 * it through hasArrayAccess. The byte helpers call UNSAFE directly, so callers check
 * hasArrayAccess first.
 */
package unnamed;

import java.lang.reflect.Field;
import java.nio.Buffer;
import java.security.AccessController;
import java.security.PrivilegedExceptionAction;

import sun.misc.Unsafe;

public final class UnsafeAccess
{
    public static final Unsafe UNSAFE;
    public static final boolean HAS_DIRECT_ACCESS;
    public static final boolean HAS_ARRAY_ACCESS;
    public static final long ARRAY_BASE_OFFSET;
    
    static {
        UNSAFE = createUnsafe();
        HAS_DIRECT_ACCESS = checkDirectAccess();
        HAS_ARRAY_ACCESS = checkArrayAccess();
        ARRAY_BASE_OFFSET = computeArrayBaseOffset();
        fieldOffset(findAccessibleField(Buffer.class, "address"));
    }
    
    /**
     * Probes for each array method by reflection. Any missing signature raises
     * NoSuchMethodException, which the catch turns into false.
     */
    public static boolean checkArrayAccess() {
        final Unsafe unsafe = UnsafeAccess.UNSAFE;
        if (unsafe == null) {
            return false;
        }
        try {
            final Class<? extends Unsafe> unsafeClass = unsafe.getClass();
            unsafeClass.getMethod("arrayBaseOffset", Class.class);
            unsafeClass.getMethod("getByte", Object.class, Long.TYPE);
            unsafeClass.getMethod("putByte", Object.class, Long.TYPE, Byte.TYPE);
            unsafeClass.getMethod("getLong", Object.class, Long.TYPE);
            unsafeClass.getMethod("copyMemory", Object.class, Long.TYPE, Object.class, Long.TYPE, Long.TYPE);
            return true;
        }
        catch (Throwable t) {
            return false;
        }
    }
    
    /**
     * The same probing, this time for the variants that take a raw long address instead of an
     * object.
     */
    public static boolean checkDirectAccess() {
        final Unsafe unsafe = UnsafeAccess.UNSAFE;
        if (unsafe == null) {
            return false;
        }
        try {
            final Class<? extends Unsafe> unsafeClass = unsafe.getClass();
            unsafeClass.getMethod("objectFieldOffset", Field.class);
            unsafeClass.getMethod("getByte", Long.TYPE);
            unsafeClass.getMethod("putByte", Long.TYPE, Byte.TYPE);
            unsafeClass.getMethod("getLong", Object.class, Long.TYPE);
            unsafeClass.getMethod("getLong", Long.TYPE);
            unsafeClass.getMethod("copyMemory", Long.TYPE, Long.TYPE, Long.TYPE);
            return true;
        }
        catch (Throwable t) {
            return false;
        }
    }
    
    public static int computeArrayBaseOffset() {
        int n;
        if (hasArrayAccess()) {
            // The offset in bytes from the start of a byte[] object to its first element; -1 marks
            // it as unavailable.
            n = UnsafeAccess.UNSAFE.arrayBaseOffset(byte[].class);
        }
        else {
            n = -1;
        }
        return n;
    }
    
    public static Unsafe createUnsafe() {
        Unsafe unsafe;
        try {
            unsafe = AccessController.doPrivileged(new PrivilegedExceptionAction<Unsafe>() {
                @Override
                public Unsafe run() throws Exception {
                    // Takes the first declared field whose value is an Unsafe instance. If reading
                    // any field throws, the whole lookup fails and UNSAFE becomes null, which is
                    // also the result when no field matches.
                    final Field[] declaredFields = sun.misc.Unsafe.class.getDeclaredFields();
                    for (int length = declaredFields.length, i = 0; i < length; ++i) {
                        final Field field = declaredFields[i];
                        field.setAccessible(true);
                        final Object value = field.get(null);
                        if (sun.misc.Unsafe.class.isInstance(value)) {
                            return sun.misc.Unsafe.class.cast(value);
                        }
                    }
                    return null;
                }
            });
        }
        catch (Throwable t) {
            unsafe = null;
        }
        return unsafe;
    }
    
    /**
     * Returns null instead of throwing when the field is missing or cannot be made accessible.
     */
    public static Field findAccessibleField(final Class<?> clazz, final String name) {
        Field declaredField;
        try {
            declaredField = clazz.getDeclaredField(name);
            declaredField.setAccessible(true);
        }
        catch (Throwable t) {
            declaredField = null;
        }
        return declaredField;
    }
    
    public static long fieldOffset(final Field field) {
        long objectFieldOffset;
        if (field != null && UnsafeAccess.UNSAFE != null) {
            objectFieldOffset = UnsafeAccess.UNSAFE.objectFieldOffset(field);
        }
        else {
            objectFieldOffset = -1L;
        }
        return objectFieldOffset;
    }
    
    public static long getArrayBaseOffset() {
        return UnsafeAccess.ARRAY_BASE_OFFSET;
    }
    
    /**
     * The offset is a raw Unsafe offset, so element i of the array sits at getArrayBaseOffset() +
     * i, and nothing checks it against the array bounds.
     */
    public static byte getByte(final byte[] array, final long n) {
        return UnsafeAccess.UNSAFE.getByte(array, n);
    }
    
    public static long getLong(final byte[] array, final long n) {
        return UnsafeAccess.UNSAFE.getLong(array, n);
    }
    
    public static boolean hasArrayAccess() {
        return UnsafeAccess.HAS_ARRAY_ACCESS;
    }
    
    public static boolean hasDirectAccess() {
        return UnsafeAccess.HAS_DIRECT_ACCESS;
    }
    
    public static void putByte(final byte[] array, final long n, final byte b) {
        UnsafeAccess.UNSAFE.putByte(array, n, b);
    }
}
