/*
 * Base for items that take their name from an AppHealthQuery once, at construction, and expose it
 * as is. The environment, feature, component, module and context accessors all delegate to
 * ComponentAccessKt, with this object as the owner.
 */
package unnamed;

import android.content.Context;

import androidx.annotation.NonNull;

public abstract class NamedItem2 implements ComponentProvider4 {
    public String name;

    public NamedItem2(@NonNull AppHealthQuery appHealthQuery) {
        // The name is read only here, so a later change to what the query returns is not
        // reflected.
        this.name = appHealthQuery.getName();
    }

    public String getName() {
        return this.name;
    }

    @Override
    public DependencyProvider getEnvironment() {
        return ComponentAccessKt.getEnvironment(this);
    }

    @Override
    public <T extends ComponentEventRouter> T getViewModel2(Class<T> target) {
        return (T) ComponentAccessKt.getFeature(this, target);
    }

    @Override
    public <T extends ServiceProvider> T getPresenter(Class<T> target) {
        return (T) ComponentAccessKt.getComponent(this, target);
    }

    @Override
    public <T extends BaseCallback> T getRouter(Class<T> baseModuleInterface) {
        return (T) ComponentAccessKt.getModule(this, baseModuleInterface);
    }

    @Override
    public Context getApplicationContext() {
        return ComponentAccessKt.getAppContext(this);
    }
}
