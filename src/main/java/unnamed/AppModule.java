/*
 * Sets up the default module component when asked whether the module is ready. It registers eight
 * listener classes and three unload handlers, binds one shared SettingsPresenter instance, and
 * points the settings service at its screens. The method has no failure path and always reports
 * true.
 */
package unnamed;

public class AppModule extends BaseActivityModule {
   @Override
   public boolean isReady() {
         ModuleRegistry2
            defaultComponent =
            getDefaultComponent();
         defaultComponent.addListenerClasses(
            ActivationStateHandler
               .class,
            LicenseRefreshTrigger
               .class,
            AppConfigModule
               .class,
            ScanModule
               .class,
            LicenseActivationCommand
               .class,
            LostSeatIdHandler
               .class,
            UpdateModule
               .class,
            AntiTheftKeyHandler
               .class
         );
         defaultComponent.addUnloadHandlers(
            ScreenOpenHandler
               .class,
            ProtectionStatusUpdater
               .class,
            FrontendActivationHandler
               .class
         );
         defaultComponent.bindStatic(
            SettingsPresenter
               .class,
            new SettingsPresenter()
         );
         // There is no login screen, because the login activity class is set to null; the home
         // screen is the license activation fragment.
         getSettingsService()
            .setLoginActivityClass(
               null
            );
         getSettingsService()
            .setHomeFragmentClass(
               LicenseActivationFragment
                  .class
            );
         getSettingsService()
            .setSettingsFragmentClass(
               RegistrationAttributesPage
                  .class
            );
         return
            true;
   }
}
