package unnamed;

import javax.inject.Provider;

public final class InstanceProvider
        implements Provider {
    public static ProvidedInstance createInstance() {
        return new ProvidedInstance();
    }
    public static InstanceProvider getInstance() {
        return SingletonHolder.getInstance();
    }

    @Override
    public final Object get() {
        return createInstance();
    }
}
