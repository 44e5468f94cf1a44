package unnamed;

public class FeatureModule extends BaseActivityModule {
    @Override
    public boolean isReady() {
        // The default component gets the app-level handler and one shared ItemListViewModel.
        // Feature handlers go to a separate enabled component that has its own unload handler.
        ModuleRegistry2 defaultComponent = getDefaultComponent();
        defaultComponent.addListenerClasses(AppEventHandler.class, ActivityLogLoader.class);
        defaultComponent.bindStatic(ItemListViewModel.class, new ItemListViewModel());
        ModuleRegistry2 createComponent = createComponent(BooleanFlag.ENABLED);
        // The anti-theft handlers' @PremiumMode and @PortalActive conditions, read as the handlers
        // register (UnlockReportFeature here, AntiTheftController2 in FeatureModule2) and checked on
        // each command.
        HandlerRegistry handlers = ClassFinder.find(HandlerRegistry.class);
        handlers.queueHandler(new PortalModeAnnotationResolver());
        handlers.addEventFilter(new PremiumServiceFilter());
        createComponent.addListenerClasses(UnlockReportFeature.class, ScanResultHandler.class, SecurityWarningsHandler.class);
        createComponent.addUnloadHandlers(FeatureUnloadHandler.class);
        return true;
    }
}
