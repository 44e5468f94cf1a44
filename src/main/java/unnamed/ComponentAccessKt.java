package unnamed;

import android.content.Context;

/**
 * Shortcuts that reach the app context, features, services and modules through the provider's
 * host.
 */
public final class ComponentAccessKt {

   public static final Context getAppContext(ComponentProvider4 componentProvider4) {
      return componentProvider4.getHost().getApplicationContext();
   }

   public static final ComponentEventRouter getFeature(ComponentProvider4 componentProvider4, Class cls) {
      return componentProvider4.getHost().getFeature(cls);
   }

   public static final ServiceProvider getComponent(ComponentProvider4 componentProvider4, Class cls) {
      return componentProvider4.getHost().getService(cls);
   }

   public static final BaseCallback getModule(ComponentProvider4 componentProvider4, Class cls) {
      return componentProvider4.getHost().getModule(cls);
   }

   /**
    * Ignores the receiver and always returns the instance from SharedInstanceHolder.
    */
   public static final DependencyProvider getEnvironment(ComponentProvider4 $this$environment) {
       return SharedInstanceHolder.getInstance();
   }
}
