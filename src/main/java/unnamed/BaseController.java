/*
 * Keeps one StatusListener controller, built on demand by subclasses, feeds it setting values and
 * tells it whether sync is allowed. Handlers react to setting changes and refresh events, and a
 * refresh calls syncFromServer. That method clears the stored package version when sync is not
 * allowed. If a last-update time and a seat id exist, it also sends a CustomizationRequest whose
 * success stores the returned version and re-applies the current setting. getLastUpdateTime reads
 * the time from ActiveUser info, or from the remote config entry whose name prefixes the network
 * operator code.
 */
package unnamed;

import androidx.annotation.NonNull;

import com.quanorix.framework.commands.Handler;

import java.io.File;
import java.util.List;

public abstract class BaseController extends AbstractFeatureHandler {

    @Handler(declaredIn = PreferenceKeys2.class, key = "${1582}")
    private void onSettingChanged(String id) {
        applyValue(id);
    }

    @Override
    public void onTaskResult(LicenseType licenseType) {
        super.onTaskResult(licenseType);

        // Pushes the current isSyncAllowed value to the active controller; this does nothing while
        // no controller has been created.
        notifyControllerState();
    }

    @Override
    public void onTaskFinished() {
        super.onTaskFinished();

        // The refresh runs only once a downloaded package version has been stored.
        if (SettingsAccess2.hasValue(AppSettings2.versionOfDownloadedCustomizationPackage)) {
            refreshStatus();
        }
    }

    /**
     * Subclasses decide whether syncing is permitted, and notifyControllerState forwards that
     * answer to the controller.
     */
    public abstract boolean isSyncAllowed();

    public final void syncFromServer() {
        final int version = SettingsAccess2.getValue(AppSettings2.versionOfDownloadedCustomizationPackage);
        final long lastUpdatedTime = getLastUpdateTime();

        // A stored non-zero version is reset to 0 when sync is not allowed. The local version read
        // above keeps its old value, so a request built below still carries the earlier number.
        if (version != 0 && !isSyncAllowed()) {
            SettingsAccess2.putValue(AppSettings2.versionOfDownloadedCustomizationPackage, 0);
        }

        // The request goes out only when a non-zero last-update time was found and the seat id
        // setting is not blank.
        if (lastUpdatedTime != 0 && !StringUtils2.isBlank(
                SettingsAccess2.getValue(AppSettings2.ecpSeatId)
        )) {
            final SimInfoProvider module = ServiceLocator2.getModule(SimInfoProvider.class);
            final String userID = module.getEncodedImsi();
            final CustomizationRequest customizationRequest =
                    new CustomizationRequest(
                            new BaseRequest.RequestOptions<Integer>() {
                                @Override
                                public void onSuccess(SuccessResult<Integer> result) {
                                    // Stores the version the server returned, then re-applies the
                                    // current STRING_SETTING_16 value so the controller picks it up.
                                    SettingsAccess2.putValue(AppSettings2.versionOfDownloadedCustomizationPackage, result.getData());
                                    applyValue(EventBus3.getParams(PreferenceKeys2.STRING_SETTING_16));
                                }

                                // Errors are ignored, and the stored version stays as it was.
                                @Override
                                public void onError(long id) {

                                }
                            },
                            getCustomizationDirectory(),
                            lastUpdatedTime,
                            userID,
                            version);

            // Hands the request to ConfigFactory.saveSettings; the success callback above runs
            // later.
            ConfigFactory.saveSettings(customizationRequest);
        }
    }

    public long getLastUpdateTime() {
        long lastModified = 0;

        final MediaItemInfo mediaItemInfo = ActiveUser.getInfo();

        // Falls back to the remote config when no active user exists or the reported size is 0 or
        // 58; any other size becomes the result. For example, size 1200 returns 1200, while size
        // 58 triggers the lookup by network operator.
        if (!ActiveUser.isAvailable()
                || mediaItemInfo.getSize() == 0
                || mediaItemInfo.getSize() == 58) {
            final SimInfoProvider module = ServiceLocator2.getModule(SimInfoProvider.class);
            final String mnc = module.getNetworkOperator();
            ConfigEntry product = resolveStatusForPath(mnc);
            // EMPTY_CONFIG means no entry matched, so the result stays 0.
            if (product != ConfigEntry.EMPTY_CONFIG) {
                lastModified = product.getValue();
            }
        } else {
            lastModified = mediaItemInfo.getSize();
        }

        return lastModified;
    }

    public StatusListener getController() {
        return activeController;

    }

    public String getCustomizationDirectory() {
        final StoragePathProvider storagePathProvider = ServiceLocator2.getModule(StoragePathProvider.class);
        // The result is the files directory path, then the separator, then "customization", then a
        // trailing slash.
        return StoragePathProvider.getFilesDirPath() + File.separator + "customization"
                + "" + "/";
    }

    /**
     * A linear scan that returns the first product whose name is a prefix of path, so list order
     * decides between overlapping names. For example, path "310260" matches "310" before "3102"
     * when "310" is listed first. Returns EMPTY_CONFIG when nothing matches.
     */
    public final ConfigEntry resolveStatusForPath(String path) {
        ConfigEntry result = ConfigEntry.EMPTY_CONFIG;
        final List<ConfigEntry> products = RemoteConfig.getInstance().products;
        for (ConfigEntry currentProduct : products) {
            final String componentName = currentProduct.getName();
            if (path.startsWith(componentName)) {
                result = currentProduct;
                break;
            }
        }

        return result;
    }

    @Handler(declaredIn = PreferenceKeys2.class, key = "${1532}")
    public void onRefreshEvent(AssociationType licenseType) {
        refreshStatus();
    }

    @Handler(declaredIn = PreferenceKeys2.class, key = "${1477}")
    public void onConfigRefresh() {
        // Refreshes only while an active user is available.
        if (ActiveUser.isAvailable()) {
            refreshStatus();
        }
    }

    public final void notifyControllerState() {
        if (activeController != null) {
            activeController.onStatusChanged(isSyncAllowed());
        }
    }

    /**
     * The first value applied triggers createController. Each call then delivers the id, re-sends
     * the sync flag and posts the controller on FEATURE_SETTING for other listeners.
     */
    public void applyValue(String id) {
        if (activeController == null) {
            activeController = createController();
        }

        activeController.onMessage(id);
        notifyControllerState();

        EventBus3.postWithParams(PreferenceKeys2.FEATURE_SETTING, activeController);
    }

    public void refreshStatus() {
        syncFromServer();
    }

    @NonNull
    public abstract StatusListener createController();

    /**
     * Null until the first applyValue; getController and notifyControllerState can see null before
     * then.
     */
    public StatusListener activeController;
}
