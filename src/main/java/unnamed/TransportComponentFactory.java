/*
 * Singleton Resolver that builds a component for a DependencyContainer by delegating to the static
 * TransportRegistrar method it names and returning that result as is.
 */
package unnamed;

import com.google.firebase.datatransport.TransportRegistrar;

public final class TransportComponentFactory implements Resolver {
   public static final TransportComponentFactory INSTANCE = new TransportComponentFactory();

   public static Resolver getInstance() {
      return INSTANCE;
   }

   @Override
   public Object resolve(DependencyContainer container) {
      return TransportRegistrar._lambda$getComponents$0(container);
   }
}
