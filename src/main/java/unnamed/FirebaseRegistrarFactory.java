/*
 * Stateless Resolver shared as INSTANCE; each resolve gets FirebaseInstanceId from the container
 * and returns a new Registrar.a built from it.
 */
package unnamed;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.Registrar;

public final class FirebaseRegistrarFactory implements Resolver {
    public static final Resolver INSTANCE = new FirebaseRegistrarFactory();

    @Override
    public final Object resolve(DependencyContainer container) {
        return new Registrar.a(container.get(FirebaseInstanceId.class));
    }
}
