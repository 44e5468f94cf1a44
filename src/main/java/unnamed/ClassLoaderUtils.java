/*
 * Reflection helpers that load a class by name or create an instance through its no-argument
 * constructor. Each logs any failure and returns null instead of throwing.
 */
package unnamed;

public class ClassLoaderUtils {
  public static <T> T newInstanceByName(Class<T> clazz, String name) {
    T object;

    try {
      // The cast is unchecked, so an object of the wrong type only fails where the caller uses it.
      object = (T) Class.forName(name).newInstance();
    } catch (Exception e) {
      Logger3.error(ClassLoaderUtils.class, "${510}", clazz, "${511}", name, "${512}", e);
      object = null;
    }

    return object;
  }

  public static <T> T newInstance2(Class<T> clazz, Class<?> implementation) {
    T object;

    try {
      object = (T) implementation.newInstance();
    } catch (Exception e) {
      Logger3.error(ClassLoaderUtils.class, "${507}", clazz, "${508}", implementation, "${509}", e);
      object = null;
    }

    return object;
  }

  public static Class<?> forName(String implementationClassName) {
    Class<?> reflectionClass;

    try {
      reflectionClass = Class.forName(implementationClassName);
    } catch (Exception e) {
      Logger3.error(ClassLoaderUtils.class, "${513}", implementationClassName, "${514}", e);
      reflectionClass = null;
    }

    return reflectionClass;
  }

  /**
   * Supplies one value for each call to provide.
   */
  public interface Provider<T> {
    T provide();
  }
}
