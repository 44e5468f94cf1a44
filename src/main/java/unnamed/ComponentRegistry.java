/*
 * Builds the module graph when isReady is called. A builder made with ENABLED gets two factory
 * lambdas: one builds the browser protection card with three controllers, the other a coordinator
 * with two data sources. It also gets listener classes, callbacks, plugins and unload handlers.
 * PrefKeys is then marked disabled and true is returned. getSecondaryItems supplies two extra
 * entries.
 */
package unnamed;

import java.util.Arrays;
import java.util.List;

public class ComponentRegistry extends BaseActivityModule implements CompositeBridge {
    @Override
    public boolean isReady() {
        ModuleRegistry2 antiTheftModuleBuilder = createComponent(BooleanFlag.ENABLED);
        // The lambda body runs when the builder invokes the factory, not inside isReady.
        antiTheftModuleBuilder.addListener(() -> {
            // Copies protectionConfig into the antiphishing pref at the moment the factory runs,
            // so the pref holds the value current at that time.
            PrefKeys.antiphishingActive.setValue(AppSettings3.getInstance3().protectionConfig);
            ModuleManagerBase moduleManager = new BrowserProtectionCard();
            moduleManager.addModule(new BrowserBlockPageController());
            moduleManager.addModule(new BlockPageController());
            moduleManager.addModule(new ContentBlockController());
            return moduleManager;
        });
        antiTheftModuleBuilder.addListenerClasses(BrowserHistoryController.class, SettingsSyncer.class);
        antiTheftModuleBuilder.addCallbacks(new ModuleCallbacks());
        antiTheftModuleBuilder.addListener(() -> {
            DataSourceCoordinator manager = new DataSourceCoordinator();
            // Sources in priority order: the usage-access monitor (API 21+), the foreground app monitor (below 21).
            manager.addSource(new EventDispatchPresenter());
            manager.addSource(new ContentSyncController());
            return manager;
        });
        antiTheftModuleBuilder.addPlugins(WebVerdictEvent.class);
        antiTheftModuleBuilder.addUnloadHandlers(MainCommandHandler.class);
        setModuleDisabled(PrefKeys.class);
        return true;
    }

    @Override
    public List<ModuleEntry> getSecondaryItems() {
        // Arrays.asList gives a fixed-size list; adding or removing entries throws
        // UnsupportedOperationException.
        return Arrays.asList(new ModuleEntry[]{new CoreModuleEntry(), new VersionUpgradeHandler()});
    }
}
