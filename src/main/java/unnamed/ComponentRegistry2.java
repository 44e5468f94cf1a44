package unnamed;

public class ComponentRegistry2 extends BaseActivityModule {
    @Override
    public boolean isReady() {
        ModuleRegistry2 defaultComponent = getDefaultComponent();
        // LanguageSettings is bound with bindStatic, ExternalStorageHelper with putService; the other two use bindInstance.
        defaultComponent.bindStatic(LanguageSettings.class, new LanguageSettings());
        defaultComponent.bindInstance(StoragePathProvider.class, new StoragePathProvider());
        defaultComponent.putService(ExternalStorageHelper.class, new ExternalStorageHelper());
        defaultComponent.bindInstance(AntiTheftController.class, new AntiTheftController());
        return true;
    }
}
