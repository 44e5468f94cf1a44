package unnamed;

public class ModuleRegistrar5 extends BaseActivityModule {

    /**
     * The parent's result is ignored and this always returns true. Welcome and overview pages are
     * cleared to null, while trial and license pages are set.
     */
    @Override
    public boolean isReady() {
        super.isReady();

        ModuleRegistry2 legacyRegistry = getDefaultComponent();
        legacyRegistry.addListenerClasses(ActivationStateHandler.class,
                                          WorkRequestRef.class,
                                          ScanModule.class,
                                          EmptyKeyConfig.class,
                                          LostSeatIdHandler.class,
                                          ActivateTrialHandler.class,
                                          FrontendActivationCommands.class,
                                          NavigationPage.class,
                                          FeatureScreen.class);

        legacyRegistry.addUnloadHandlers(ProtectionStatusUpdater.class, FrontendActivationHandler.class);

        ISettingsServiceHost settingsService = getSettingsService();
        settingsService.setWelcomePage(null);
        settingsService.setTrialPage(ActivationTrialPage.class);
        settingsService.setOverviewPage(null);
        settingsService.setLicensePage(LicensePage.class);

        return true;
    }

}
