/*
 * Keys join the class's binary name and the name, as "a.B:n".
 */
package unnamed;

public class CacheKeys {
    public static String keyFor(Class<?> type, String name) {
        return type.getName() + ":" + name;
    }
}
