/*
 * Wizard step for an open or WEP Wi-Fi network. shouldShow defers to isUnsecuredNetwork, entering
 * delivers a "WIFI" result carrying the WIZARD_MODE_UNSAFE_LAUNCH flag copied from the step data,
 * and actions and step results record the user's choice in that same data Bundle. An ignore result
 * also tells ScanOptionsView to update its ignored network. The remaining methods resolve
 * dependencies through ComponentAccessKt.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import androidx.annotation.Nullable;

public class WifiPage extends BundleResultFragment implements ComponentProvider4 {

    /**
     * Assumes the step data is a Bundle; any other type makes the cast throw.
     */
    public final Bundle getBundle() {
        return (Bundle) getData();
    }

    @Override
    public void onStepResult(int stepResult, @Nullable Object resultData) {
        // Only Boolean.TRUE counts as ignored; null or any other value records false.
        if (Boolean.TRUE.equals(resultData)) {
            getBundle().putBoolean("Wifi network ignored", true);
            getPresenter(ScanOptionsView.class).updateIgnoredWifi();
        } else {
            getBundle().putBoolean("Wifi network ignored", false);
        }
        // The base class receives the step data bundle, not the original resultData.
        super.onStepResult(stepResult, getData());
    }

    @Override
    public boolean shouldShow() {
        return isUnsecuredNetwork();
    }

   
    public boolean isUnsecuredNetwork() {
        // The page is shown while the current Wi-Fi is open or WEP and the user has not ignored
        // that network (as the root page is shown while the root issue is not resolved).
        return getPresenter(PaymentFragment.class).createPresenter().isOpenOrWep()
                && !getPresenter(ScanOptionsView.class).isCurrentNetworkIgnored();
    }

    @Override
    public void onEnter() {
        Bundle resultBundle = new Bundle();
        // A missing key reads as false, Bundle's default for getBoolean.
        resultBundle.putBoolean("WIZARD_MODE_UNSAFE_LAUNCH", ((Bundle) getData()).getBoolean("WIZARD_MODE_UNSAFE_LAUNCH"));
        deliverResult("WIFI", resultBundle);
    }

    @Override
    public void handleAction(int requestCode, @Nullable Object data) {
        // Request code 153 records "Wifi settings" and RESULT_OK records "Ignore"; any other code
        // leaves the key as it was, and every code still reaches the base class.
        if (requestCode == 153) {
            getBundle().putString("Wifi page", "Wifi settings");
        } else if (requestCode == Activity.RESULT_OK) {
            getBundle().putString("Wifi page", "Ignore");
        }

        super.handleAction(requestCode, data);
    }

    @Override
    public DependencyProvider getEnvironment() {
        return ComponentAccessKt.getEnvironment(this);
    }

    @Override
    public <T extends ComponentEventRouter> T getViewModel2(Class<T> clazz) {
        return (T) ComponentAccessKt.getFeature(this, clazz);
    }

    @Override
    public Context getApplicationContext() {
        return ComponentAccessKt.getAppContext(this);
    }

    @Override
    public <T extends ServiceProvider> T getPresenter(Class<T> clazz) {
        return (T) ComponentAccessKt.getComponent(this, clazz);
    }

    @Override
    public <T extends BaseCallback> T getRouter(Class<T> clazz) {
        return (T) ComponentAccessKt.getModule(this, clazz);
    }
}
