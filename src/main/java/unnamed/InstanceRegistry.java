/*
 * getOrCreate returns the instance the service locator has for a class. If there is none, it
 * creates one reflectively and registers it, synchronized on the class.
 */
package unnamed;

public class InstanceRegistry {
    public static synchronized <T extends BaseDatabase> T getOrCreate(Class<T> cls) {
        BaseDatabase featureImpl = ServiceLocator2.getFeature(cls);
        // Only a null lookup leads to creation and registration.
        if (featureImpl == null) {
            featureImpl = ClassLoaderUtils.newInstance2(cls, cls);
            InstanceRegistry.register(cls, (T) featureImpl);
        }
        return (T) featureImpl;
    }

    public static <T extends BaseDatabase> void register(Class<T> cls, T db) {
        AppComponentRegistry.getInstance().register(cls, db);
    }
}
