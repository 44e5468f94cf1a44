/*
 * Acts as a javax.inject.Provider whose get returns a new PackClock on every call; the shared
 * provider instance comes from SingletonHolder.
 */
package unnamed;

import javax.inject.Provider;

public final class InstanceProvider
        implements Provider {
    public static PackClock createInstance() {
        return new PackClock();
    }
    public static InstanceProvider getInstance() {
        return SingletonHolder.getInstance();
    }

    @Override
    public final Object get() {
        return createInstance();
    }
}
