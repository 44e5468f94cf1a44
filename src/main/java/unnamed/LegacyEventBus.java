package unnamed;

@Deprecated
public class LegacyEventBus {
    /**
     * Does nothing when no ModuleRegistry3 feature is available. The call it makes is
     * resumeModule.
     */
    public static void cancel(Class<? extends AlertDialog> moduleClass) {
        ModuleRegistry3 screenManager = ServiceLocator2.getFeature(ModuleRegistry3.class);
        if (screenManager != null) {
            screenManager.resumeModule(moduleClass);
        }
    }

    /**
     * Sends params before calling cancel, so the module receives them first.
     */
    public static void emitAndCancel(Class<? extends AlertDialog> moduleClass, Object... params) {
        emit(moduleClass, params);
        cancel(moduleClass);
    }

    public static void emit(Class<? extends AbstractLogger> moduleClass, Object... params) {
        ModuleRegistry3 screenManager = ServiceLocator2.getFeature(ModuleRegistry3.class);
        if (screenManager != null) {
            screenManager.sendToModule(moduleClass, params);
        }
    }
}
