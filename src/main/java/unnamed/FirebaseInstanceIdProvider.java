/*
 * Resolver with one shared static instance. Every resolve call builds a new FirebaseInstanceId,
 * taking its four constructor arguments from the container.
 */
package unnamed;

import com.google.firebase.FirebaseApp;
import com.google.firebase.iid.FirebaseInstanceId;

public final class FirebaseInstanceIdProvider implements Resolver {
  public static final Resolver instance = new FirebaseInstanceIdProvider();

  /**
   * Use {@link DependencyContainer} to resolve {@link FirebaseInstanceId}
   * */
  @Override
  public final Object resolve(DependencyContainer container) {
    return new FirebaseInstanceId(container.get(FirebaseApp.class), container.get(EventSubscriber.class),
            container.get(NamedItem.class), container.get(ScopeProvider.class));
  }
}
