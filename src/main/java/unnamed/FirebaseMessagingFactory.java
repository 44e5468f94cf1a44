/*
 * Component factory that builds a FirebaseMessaging instance from the container's app, instance id
 * and a transport factory.
 */
package unnamed;

import com.google.firebase.FirebaseApp;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.messaging.FirebaseMessagingRegistrar;

public final class FirebaseMessagingFactory implements nz5 {
  public static final nz5 INSTANCE = new FirebaseMessagingFactory();

  @Override
  public final Object a(lz5 container) {
    return new FirebaseMessaging(
        container.a(FirebaseApp.class),
        container.a(FirebaseInstanceId.class),
        getTransportFactory(container));
  }

  private static s25 getTransportFactory(lz5 container) {
    s25 provided = container.a(s25.class);
    // The container's transport factory is used only when present and when the set from u25.g.b()
    // contains the json encoding; otherwise the registrar's own factory is created.
    if (provided == null || !u25.g.b().contains(Encoding.of("json"))) {
      return new FirebaseMessagingRegistrar.a();
    }
    return provided;
  }
}
