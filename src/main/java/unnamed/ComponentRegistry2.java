package unnamed;

public class ComponentRegistry2 extends BaseActivityModule {
    @Override
    public boolean isReady() {
        ModuleRegistry2 defaultComponent = getDefaultComponent();
        // LanguageSettings is bound with bindStatic; the other three use bindInstance.
        defaultComponent.bindStatic(LanguageSettings.class, new LanguageSettings());
        defaultComponent.bindInstance(StoragePathProvider.class, new StoragePathProvider());
        defaultComponent.bindInstance(ExternalStorageHelper.class, new ExternalStorageHelper());
        defaultComponent.bindInstance(AntiTheftController.class, new AntiTheftController());
        return true;
    }
}
