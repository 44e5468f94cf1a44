package unnamed;

import android.content.Context;

/**
 * All ComponentProvider4 lookups delegate to ComponentProviderDefaults.
 */
public abstract class BaseComponent2 implements ModuleEntry, ComponentProvider4{

    public SettingsRepository2 component;

    public BaseComponent2() {
        // Runs inside the constructor, before any subclass fields are initialized.
        this.component = this.getPresenter(SettingsRepository2.class);
    }

    public SettingsRepository2 getComponent() {
        return this.component;
    }

    @Override
    public ComponentContext getComponentContext() {
        return ComponentProviderDefaults.getComponentContext(this);
    }

    @Override
    public <T extends ComponentViewModel> T getViewModel2(Class<T> type) {
        return ComponentProviderDefaults.getViewModel(this, type);
    }

    @Override
    public Context getApplicationContext() {
        return ComponentProviderDefaults.getApplicationContext(this);
    }

    @Override
    public <T extends ComponentPresenter> T getPresenter(Class<T> type) {
        return ComponentProviderDefaults.getPresenter(this, type);
    }

    @Override
    public <T extends ComponentService> T getService(Class<T> type) {
        return ComponentProviderDefaults.getService(this, type);
    }

}
