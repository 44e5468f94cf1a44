package unnamed;

import android.content.Intent;

import androidx.lifecycle.LiveData;

import com.quanorix.framework.commands.Handler;

import java.util.List;

/**
 * The antiphishing page's state: the browser findings and the protected and unprotected browser
 * lists, rebuilt from every browser list the antiphishing controller publishes.
 */
public class AntiphishingViewModel extends ComponentBase implements EventSubscriber {
    /**
     * The actions a finding offers (primary/secondary span ends): open the accessibility page,
     * open the system accessibility settings, install a supported browser.
     */
    public static final int ACTION_ENABLE_ACCESSIBILITY = 1;
    public static final int ACTION_ACCESSIBILITY_SETTINGS = 2;
    public static final int ACTION_INSTALL_CHROME = 3;

    public final BrowserNotificationBuilder builder = new BrowserNotificationBuilder();
    public final MutableLiveValue<List<CardModel>> notifications = new MutableLiveValue<>();
    public final MutableLiveValue<List<BrowserListItem>> supportedBrowsers = new MutableLiveValue<>();
    public final MutableLiveValue<List<BrowserListItem>> unsupportedBrowsers = new MutableLiveValue<>();
    public AntiphishingViewModel() {
        getLicenseComponent().register(this);
        refresh();
    }

    public LiveData<List<CardModel>> getNotifications() {
        return notifications;
    }

    public LiveData<List<BrowserListItem>> getSupportedBrowsers() {
        return supportedBrowsers;
    }

    public LiveData<List<BrowserListItem>> getUnsupportedBrowsers() {
        return unsupportedBrowsers;
    }

    /**
     * Shows the last published browser list; with none yet, asks the controller to publish its
     * selection.
     */
    public void refresh() {
        List<BrowserInfo> browsers = getLicenseComponent().receive(BrowserEvent.itemsChanged);
        if (browsers != null) {
            onBrowsersChanged(browsers);
        } else {
            getLicenseComponent().enqueue(SettingsDefinitions.payloadKey);
        }
    }

    /**
     * Turns antiphishing on or off through its controller's stored state.
     */
    public void setEnabled(boolean enabled) {
        getLicenseComponent().enqueueWith(SettingsDefinitions.enabledOutKey, enabled);
    }

    /**
     * Where to come back to after the system accessibility settings: stored with PendingIntentHolder,
     * which launches it once the accessibility service is turned on.
     */
    public void setReturnIntent(Intent intent) {
        getLicenseComponent().execute(PreferenceKeys2.INTENT_SETTING, intent);
    }

    @Handler(declaredIn = BrowserEvent.class, key = BrowserEvent.Keys.ITEMS_CHANGED_NAME)
    public void onBrowsersChanged(List<BrowserInfo> browsers) {
        notifications.postValue(builder.getNotifications(browsers));
        supportedBrowsers.postValue(builder.getProtectedItems(browsers));
        unsupportedBrowsers.postValue(builder.getUnprotectedItems(browsers));
    }
}
