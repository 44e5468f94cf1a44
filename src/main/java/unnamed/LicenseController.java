package unnamed;

public class LicenseController extends ComponentBase {

    /**
     * Resets license status to unknown.
     */
    public void resetStatus() {
        // Cancels the queued task keyed by keySetting; nothing is written here directly.
        getViewModel2(TaskQueueAdapter.class).cancel(PreferenceKeys2.KEY_SETTING);
    }

    /**
     * Returns the stored user e-mail.
     *
     * @return Stored user e-mail.
     */
    public String getPurchaseId() {
        return getViewModel2(PropertyStoreAdapter.class).get(AppSettings2.userEmail);
    }

    /**
     * Returns the status of the current license info.
     *
     * @return License status.
     */
    public LicenseType2 getLicense() {
        return getViewModel2(LicenseState2.class).getLicenseInfo().getStatus();
    }

    /**
     * Returns a license details.
     *
     * @return License details.
     */
    public License getLicenseInfo() {
        return getViewModel2(LicenseState2.class).getLicenseInfo().getDefaultRule();
    }

    /**
     * Returns current type of license as string: "TRIAL", "PREMIUM", "FREE" or "UNDEFINED".
     *
     * @return Current license type.
     */
    public String getLicenseTypeName() {
        LicenseState2 licenseManager = getViewModel2(LicenseState2.class);
        String licenseTypeName = "UNDEFINED";

        // The checks run in order and the first one that holds wins, so an active premium period
        // reports TRIAL before PREMIUM is checked. If none holds, the name is UNDEFINED.
        if (licenseManager.isPremiumActive()) {
            licenseTypeName = "TRIAL";
        } else if (licenseManager.isPremiumLicense()) {
            licenseTypeName = "PREMIUM";
        } else if (licenseManager.isFreeLicense()) {
            licenseTypeName = "FREE";
        }
        return licenseTypeName;
    }

    /**
     * Returns the fragment class provided by the module registry.
     *
     * @return Fragment class.
     */
    public Class<? extends BaseDialogFragment2> getActivationStepClass() {
        ModuleRegistry moduleRegistry = getPresenter(ModuleRegistry.class);
        return moduleRegistry.getHomeFragmentClass();
    }

    /**
     * Returns the stored seat ID.
     *
     * @return Stored seat ID.
     */
    public String getActivationId() {
        return getViewModel2(PropertyStoreAdapter.class).get(AppSettings2.ecpSeatId);
    }

    /**
     * Enables offline mode by wrapping the current component in an {@link OfflineScanController}.
     **/
    public void enableOfflineMode() {
        // Wraps only a LicenseManager that isn't already wrapped, so repeated calls do nothing and
        // wrappers never nest.
        if (getPresenter(ScanController2.class) instanceof LicenseManager
                && !(getPresenter(ScanController2.class) instanceof OfflineScanController)) {
            ScanController2 licenseInfo =
                    getViewModel2(LicenseState2.class).getLicenseInfo();
            final LicenseInfo2 settings = licenseInfo.getSettings();
            // Settings are disabled before the wrapper takes them. The wrapper keeps the original
            // component so disableOfflineMode() can unwrap it.
            settings.setEnabled(false);

            OfflineScanController offlineScanController = new OfflineScanController(settings, licenseInfo);
            // Removing and then adding swaps the registered component under the same key.
            AppComponentRegistry.getInstance().unregister(ScanController2.class);
            AppComponentRegistry.getInstance().register(ScanController2.class, offlineScanController);

            HandlerRegistry handlerRegistry = ServiceLocator2.getService(HandlerRegistry.class);
            // In both directions the connectivity handler is replaced by a fresh, activated one.
            handlerRegistry.unregisterModule(AccountTypeProvider.class);
            AccountTypeProvider connectivityHandler = new AccountTypeProvider();
            connectivityHandler.onPrepare();
            handlerRegistry.registerHandlerAndGet(connectivityHandler);
        }
    }

    /**
     * Returns current offline mode state.
     *
     * @return True if device is in offline mode.
     */
    public boolean isOfflineMode() {
        // True only while the component from LicenseState2 is the offline wrapper.
        return getViewModel2(LicenseState2.class).getLicenseInfo() instanceof OfflineScanController;
    }

    /**
     * Starts background activation.
     *
     * @param activationId activation ID
     */
    public void startBackgroundActivation(String activationId) {
        // Queued rather than run here, and tagged as a background activation carrying the given
        // ID.
        getViewModel2(TaskQueueAdapter.class).enqueueBridged(LicenseActivationTypes.DEBUG_LICENSE_REFRESH_MODULE,
                                                          PreferenceKeys.settingKey,
                                                          new ActivationEvent(
                                                                  ActivationEvent.Source.BACKGROUND_ACTIVATION,
                                                                  activationId));
    }

    /**
     * Restores the wrapped component from offline mode.
     **/
    public void disableOfflineMode() {
        if (getPresenter(ScanController2.class) instanceof OfflineScanController) {
            OfflineScanController offlineScanController = (OfflineScanController) getPresenter(ScanController2.class);
            // The unwrapped component is registered again first. Its state is reset only after the
            // new connectivity handler is in place.
            ScanController2 licenseInfo = offlineScanController.unwrap();

            AppComponentRegistry.getInstance().unregister(ScanController2.class);
            AppComponentRegistry.getInstance().register(ScanController2.class, licenseInfo);

            HandlerRegistry handlerRegistry = ServiceLocator2.getService(HandlerRegistry.class);
            handlerRegistry.unregisterModule(AccountTypeProvider.class);
            AccountTypeProvider connectivityHandler = new AccountTypeProvider();
            connectivityHandler.onPrepare();
            handlerRegistry.registerHandlerAndGet(connectivityHandler);

            licenseInfo.resetState();
        }
    }

    public void refreshLicenseStatus() {
        // Runs the update task with the license level read at call time.
        getViewModel2(TaskQueueAdapter.class).execute(PreferenceKeys2.UPDATE_INFO_SETTING,
                                                   getViewModel2(LicenseState2.class)
                                                           .getLicenseLevel());
    }
}
