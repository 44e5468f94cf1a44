/*
 * Background worker that handles a ModuleUpdateInfo request passed to runInBackground. It stores
 * the request in data, then by type either runs downloadUpdate, refreshes module version info, or
 * clears data for an unknown type. downloadUpdate asks the native network client for an update
 * with the current license status and checks one result code against a downloaded version file. On
 * a result that needs cleanup, it deletes the update folder and asks once more. The outcome and
 * module versions are written back into the request, and the check time is refreshed only on
 * success or completion.
 */
package unnamed;

import android.content.Context;

import java.io.File;

public class UpdateChecker2 extends PollingTask implements ScanCallbacks, ComponentProvider4 {

    /**
     * The request of the current run while it is usable: set when the run takes it (setData), cleared
     * when the run fails (reset). ModuleUpdateFeature keeps the check time of a run that still holds
     * it. Written on the worker, read on the main thread.
     */
    public volatile ModuleUpdateInfo data;

    /**
     * Takes d as the request of this run.
     */
    public final void setData(ModuleUpdateInfo d) {
        data = d;
    }

    /**
     * The run failed (or its request was of no known type): it leaves no usable request behind, so
     * its check time is not kept.
     */
    public final void reset() {
        data = null;
    }

    public final void downloadUpdate(ModuleUpdateInfo d) {

        // Starts as NO_RESULT, so the no-network path and an early exception both record
        // NO_RESULT.
        PeriodicEvent state = PeriodicEvent.NO_RESULT;
        try {
            // The request's timestamp, read as milliseconds, becomes the timeout in seconds; for
            // example, 30,000 gives 30.
            int downloadUpdateTimeOutSec = (int) (d.getTimestamp() / 1000);
            if (getPresenter(NetworkUtils.class).hasInternetConnection()) {
                NativeLibrary.waitForInitialization();
                ProxyUtils.applySystemProxy();

                LicenseState2 licenseState = getViewModel2(LicenseState2.class);
                // With a basic license, no request is sent and the state becomes
                // LICENSE_UNVERIFIED.
                if (!licenseState.isBasicLicense()) {
                    state = getPresenter(NativeNetworkClient.class).sendRequest(d.getName(),
                            d.getVersion(), d.getDescription(),
                            licenseState.createStatus().getName(), licenseState.createStatus().getValue(),
                            downloadUpdateTimeOutSec);
                    state = fixResult(d, state);
                    // The retry result is not passed through fixResult and is not checked for
                    // cleanup again, so at most two requests are sent.
                    if (state.requiresCleanup()) {
                        // zmazanie stiahnutych suborov a opakovanie poziadavky
                        deleteUpdateFiles();
                        getViewModel2(AnalyticsTracker.class).trackScreen(ReportEvent.UPDATE_FAILED_CLEANUP_UPDATER_FILES);

                        state = getPresenter(NativeNetworkClient.class).sendRequest(d.getName(),
                                d.getVersion(), d.getDescription(),
                                licenseState.createStatus().getName(), licenseState.createStatus().getValue(),
                                downloadUpdateTimeOutSec);
                    }
                } else {
                    state = PeriodicEvent.LICENSE_UNVERIFIED;
                    getViewModel2(EventDispatcher2.class).dispatchTracked(ApplicationLogCategory.class, "UMFA: ", "unverified");
                }

            } else {
                getViewModel2(EventDispatcher2.class).dispatchTracked(ApplicationLogCategory.class, "UMFA: ", "no network");
            }

            // Other states, neither success, completion nor failure, keep data but leave the check
            // time unchanged.
            d.setState(state);
            if (state.isSuccessful() || state.isCompleted()) {
                // updatovat cas kontroly
                d.setTimestamp(System.currentTimeMillis());
            } else if (state.isFailure()) {
                reset();
            }

            // Module versions are refreshed on every path that does not throw.
            d.setItems(ModuleVersions.getVersions());
        } catch (Throwable e) {
            Logger3.logException(UpdateChecker2.class, e);
            reset();
            d.setState(state);
        }
    }

    /**
     * A blank string returns false. Otherwise the first 100 characters are upper-cased and
     * searched for HTML, so "<!doctype html>" returns false.
     */
    public final boolean isNotHtml(String update) {
        if (!StringUtils2.isBlank(update)) {
            String firstChar = update.substring(0, Math.min(100, update.length())).toUpperCase();
            return !firstChar.contains("HTML");
        }
        return false;
    }

    /**
     * Treats the request name as a base URL, replaces every "https" with "http" and appends
     * /update.ver. It returns the downloaded body rather than the URL.
     */
    public final String buildVersionUrl(ModuleUpdateInfo moduleUpdateInfo) {
        String updateURL = moduleUpdateInfo.getName().replace("https", "http") + "/update.ver";

        //download manually to string
        HttpDownloader.Builder builder = new HttpDownloader.Builder();
        builder.setFlags(2);
        builder.setUrl(updateURL);
        HttpDownloader httpDownloader = builder.build();
        StringBuilder update = new StringBuilder();
        httpDownloader.downloadToBuilder(update);
        return update.toString();
    }

    public final PeriodicEvent fixResult(ModuleUpdateInfo moduleUpdateInfo, PeriodicEvent periodicEvent) {
        // Only result code 8705 is checked. If the version file body is blank or contains HTML,
        // the result becomes NO_RESULT; otherwise the result is kept.
        if (periodicEvent.getCode() == 8705) {
            String update = buildVersionUrl(moduleUpdateInfo);
            if (!isNotHtml(update)) {
                //it is html :(
                periodicEvent = PeriodicEvent.NO_RESULT;
            }
        }
        return periodicEvent;
    }

    public final void deleteUpdateFiles() {
        StoragePathProvider storagePathProvider = getPresenter(StoragePathProvider.class);
        String folderName = "update";
        // Deletes the update folder under the app files directory, with the delete flag set to
        // true.
        FileUtils.delete(StoragePathProvider.getFilesDirPath() +
                File.separator +
                folderName, true);
    }

    @Override
    public void runInBackground(Object data) {
        ModuleUpdateInfo d = (ModuleUpdateInfo) data;

        // Stored before the null check, so a null request leaves data null.
        setData(d);

        if (d != null) {
            switch (d.getType()) {
                case UPDATE:
                    downloadUpdate(d);
                    break;
                case GET_NATIVE_MODULES_VERSION:
                    // ziskanie udajov o verzii modulov
                    d.setItems(ModuleVersions.getVersions());
                    break;
                case RELOAD_NATIVE_MODULES_VERSION:
                    // opatovne nacitanie udajov o verzii modulov
                    d.setItems(ModuleVersions.reloadVersions(false));
                    break;

                default:
                    reset();
                    break;
            }
        } else {
            Logger3.logException(UpdateChecker2.class, new Throwable("${1380}"));
        }
    }

    /**
     * These environment and lookup methods all delegate to ComponentAccessKt with this task as the
     * owner.
     */
    @Override
    public DependencyProvider getEnvironment() {
        return ComponentAccessKt.getEnvironment(this);
    }

    @Override
    public <T extends BaseCallback> T getRouter(Class<T> cls) {
        return (T) ComponentAccessKt.getModule(this, cls);
    }

    @Override
    public <T extends ServiceProvider> T getPresenter(Class<T> cls) {
        return (T) ComponentAccessKt.getComponent(this, cls);
    }

    @Override
    public <T extends ComponentEventRouter> T getViewModel2(Class<T> cls) {
        return (T) ComponentAccessKt.getFeature(this, cls);
    }

    @Override
    public Context getApplicationContext() {
        return ComponentAccessKt.getAppContext(this);
    }
}
