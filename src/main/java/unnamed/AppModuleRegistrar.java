/*
 * Sets up the module when asked whether it is ready. It registers listener and unload-handler
 * classes on the default component, sets the home and settings pages, and then adds a
 * cache-clearing listener to a second component.
 */
package unnamed;

public class AppModuleRegistrar extends BaseActivityModule {

	@Override
	public boolean isReady() {
		ModuleRegistry2 component = getDefaultComponent();
		component.addListenerClasses(
				ActivationStateHandler.class,
				LicenseRefreshTrigger.class,
				LicenseActivationController2.class,
				ScanModule.class,
				LostSeatIdHandler.class, LicenseUpgradeCommand.class,
				LicenseActivationCommand.class,
				SimLockFeature.class,
				LicenseStatusListener.class,
				VersionStatusFeature.class
		);

		component.addUnloadHandlers(
				ProtectionStatusUpdater.class,
				FrontendActivationHandler.class
		);

		getSettingsService().setHomeActivityClass(null);
		getSettingsService().setHomeFragmentClass(MtsLicensePage.class);
		getSettingsService().setSettingsFragmentClass(RegistrationAttributesPage.class);

		createComponent(BooleanFlag.ENABLED)
				.addListenerClasses(ClearCacheCommands.class);

		// Readiness is reported as true unconditionally once registration is done.
		return true;
	}
}
