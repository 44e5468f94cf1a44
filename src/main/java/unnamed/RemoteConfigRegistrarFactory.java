/*
 * Singleton Resolver that passes the dependency container to the Firebase Remote Config
 * registrar's component factory lambda and returns the object it builds.
 */
package unnamed;

import com.google.firebase.remoteconfig.RemoteConfigRegistrar;

public final class RemoteConfigRegistrarFactory implements Resolver {

    public static final RemoteConfigRegistrarFactory INSTANCE = new RemoteConfigRegistrarFactory();

    public static Resolver getInstance() {
        return INSTANCE;
    }

    @Override // unnamed.Resolver
    public Object resolve(final DependencyContainer depResolver) {
        return RemoteConfigRegistrar._lambda$getComponents$0(depResolver);
    }
}
