/*
 * Reads, clears and replaces a stored install license token through handlers bound to settings and
 * provider-data keys, all going through PropertyStoreAdapter. When a link supplies a new token, a
 * settings entry is queued so the change is announced.
 */
package unnamed;

import android.net.Uri;

import com.quanorix.framework.commands.Handler;

public class AntiTheftKeyHandler extends AbstractFeatureHandler implements ComponentHost {

    @Handler(declaredIn = SettingsKeys.class, key = "${1015}")
    private String getKey() {
        return getViewModel2(PropertyStoreAdapter.class).get(PartnerPrefs.installLicenseToken);
    }

    @Handler(declaredIn = SettingsKeys.class, key = "${1016}")
    private void clearKey() {
        // Clearing stores an empty string rather than removing the entry.
        getViewModel2(PropertyStoreAdapter.class).put(PartnerPrefs.installLicenseToken, "");
    }

    @Handler(declaredIn = ProviderDataHolder.class, key = "${822}")
    private void onKeyReceived(Uri link) {
        // Keys are taken only from TELEKOM links. A missing or blank "lkey" leaves the stored
        // key as it was and sends no notification.
        if (UpgradeSource.TELEKOM == UpgradeSource.fromUri(link)) {
            String key = link.getQueryParameter("lkey");
            if (!StringUtils2.isBlank(key)) {
                getViewModel2(PropertyStoreAdapter.class).put(PartnerPrefs.installLicenseToken, key);
                notifyKeyChanged();
            }
        }
    }

    /**
     * Enqueues SettingsKeys.secondKeySetting on the task queue; onKeyReceived calls this only
     * after storing a non-blank key.
     */
    public final void notifyKeyChanged() {
        getViewModel2(TaskQueueAdapter.class).enqueue(SettingsKeys.secondKeySetting);
    }
}
