/*
 * Check whose isReady registers a new RemoteConfigController with the HandlerRegistry on every
 * call and always reports ready.
 */
package unnamed;

public class DeviceSyncTriggerPage extends CheckProvider {

    @Override
    public boolean isReady() {
        ClassFinder.find(HandlerRegistry.class).registerHandlerAndGet(new RemoteConfigController());

        return true;
    }

}
