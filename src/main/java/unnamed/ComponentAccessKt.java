/*
 * The getEnvironment helper here ignores its argument and returns the shared instance. The other
 * helpers call the provider's own getEnvironment. Their names differ from the calls they make:
 * getFeature calls getManager, getComponent calls getModule, and getModule calls getDependency.
 */
package unnamed;

import android.content.Context;

/**
 * Shortcuts that reach the app context, features, modules and managers through the provider's
 * DependencyProvider.
 */
public final class ComponentAccessKt {

   public static final Context getAppContext(ComponentProvider4 componentProvider4) {
      return componentProvider4.getEnvironment().getApplicationContext();
   }

   public static final ComponentEventRouter getFeature(ComponentProvider4 componentProvider4, Class cls) {
      return componentProvider4.getEnvironment().getManager(cls);
   }

   public static final ServiceProvider getComponent(ComponentProvider4 componentProvider4, Class cls) {
      return componentProvider4.getEnvironment().getModule(cls);
   }

   public static final BaseCallback getModule(ComponentProvider4 componentProvider4, Class cls) {
      return componentProvider4.getEnvironment().getDependency(cls);
   }

   public static final DependencyProvider getEnvironment(ComponentProvider4 $this$environment) {
       return SharedInstanceHolder.getInstance();
   }
}
