/*
 * A static shortcut that looks up a component by its class in the AppComponentRegistry singleton.
 */
package unnamed;

@Deprecated
public class ComponentLocator {

    @Deprecated
    public static <T extends SessionCallbacks> T getComponent(Class<T> componentClass) {
        return AppComponentRegistry.getInstance().get(componentClass);
    }
}
