package unnamed;

import android.content.Context;
import android.net.Uri;

import com.quanorix.framework.commands.Handler;

public class UrlSettingsPage extends SingleResultRequest<Boolean> implements EventSubscriber, ComponentProvider4 {

    @Override
    public SettingsValue<Boolean> createResult() {
        final SettingsValue<Boolean> result = super.createResult();
        // Registers this for setting-change events. onReset() unregisters it.
        getViewModel2(SettingsStorage.class).register(this);
        // Copies the default URI's current value into the current URI setting. The cast assumes
        // that value is a Uri.
        getViewModel2(SettingsStorage.class).enqueueWith(
            UrlSettings.currentUri,
            (Uri) getViewModel2(SettingsStorage.class).enqueue(UrlSettings.defaultUri).getValue());
        return result;
    }

    @Override
    public void onReset() {
        getViewModel2(SettingsStorage.class).unregister(this);
    }

    @Handler(declaredIn = UrlSettingEvents.class, key = "${479}")
    public void onSettingChanged(final boolean value) {
        // Every change event passes its value straight to complete().
        complete(value);
    }

    @Override
    public ComponentScope getScope() {
        return ComponentProviderDefaults.getScope(this);
    }

    @Override
    public ViewModelComponent getViewModel2(Class c) {
        return ComponentProviderDefaults.getViewModel2(this, c);
    }

    @Override
    public Context getApplicationContext() {
        return ComponentProviderDefaults.getApplicationContext(this);
    }

    @Override
    public FeatureComponent getFeature(Class c) {
        return ComponentProviderDefaults.getFeature(this, c);
    }

    @Override
    public ModuleComponent getComponent(Class c) {
        return ComponentProviderDefaults.getComponent(this, c);
    }
}
