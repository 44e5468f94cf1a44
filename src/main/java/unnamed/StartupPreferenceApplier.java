/*
 * When a config entry exists, registers one listener class chosen by a stored long, FlaggedModule
 * if it is nonzero and DefaultModule otherwise, plus an unload handler. isReady returns true even
 * when the entry is missing and nothing is registered.
 */
package unnamed;

public class StartupPreferenceApplier extends BaseActivityModule {

    @Override
    public boolean isReady() {
        SettingsReader.Entry setting = AppSettings3.getInstance3().getConfigEntry("b2a6b8d4-5d7f-45a2-90aa-b938a4da73f8");
        if (setting != null) {
            boolean enabled = setting.getLong("b8a0e0fc-81c7-4905-be8a-cb7a689ad585", 0L) != 0L;
            ModuleRegistry2 scheduler = createComponent(BooleanFlag.ENABLED);
            scheduler.addListenerClasses(enabled ? FlaggedModule.class : DefaultModule.class);
            scheduler.addUnloadHandlers(VersionCheckPresenter.class);
        }
        return true;
    }
}
