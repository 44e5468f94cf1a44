/*
 * Lets components look up managers, modules and dependencies by class, and reach the application
 * context.
 */
package unnamed;

import android.content.Context;

public interface DependencyProvider {
    <T extends ComponentEventRouter> T getManager(Class<T> cls);

    <T extends ServiceProvider> T getModule(Class<T> cls);

    <T extends BaseCallback> T getDependency(Class<T> cls);

    Context getApplicationContext();
}
