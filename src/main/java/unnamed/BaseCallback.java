package unnamed;

/**
 * A manager or module registered with HandlerRegistry, which keeps it under the class it reports,
 * so that one instance can stand for the interface it implements. getRouter and
 * ServiceLocator2.getManager hand it out by that class.
 */
public interface BaseCallback {

    /**
     * The class this object is stored and looked up under.
     */
    Class<? extends BaseCallback> getComponentClass();
}
