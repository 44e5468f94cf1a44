/*
 * Static helpers that look up the ModuleRegistry3 feature through ServiceLocator2 on every call.
 * When the feature is present, they send parameters to a module class, call renameNOT_AN_ENTRY on
 * it, or do both, sending first.
 */
package unnamed;

@Deprecated
public class LegacyEventBus {
    /**
     * Does nothing when no ModuleRegistry3 feature is available. The call it makes is
     * renameNOT_AN_ENTRY.
     */
    public static void cancel(Class<? extends FileRenameTask> moduleClass) {
        ModuleRegistry3 screenManager = ServiceLocator2.getFeature(ModuleRegistry3.class);
        if (screenManager != null) {
            screenManager.renameNOT_AN_ENTRY(moduleClass);
        }
    }

    public static void emitAndCancel(Class<? extends FileRenameTask> moduleClass, Object... params) {
        // This call compiles only because FileRenameTask is a subtype of AbstractLogger, which
        // emit requires.
        emit(moduleClass, params);
        cancel(moduleClass);
    }

    public static void emit(Class<? extends AbstractLogger> moduleClass, Object... params) {
        // Looked up afresh rather than cached, so a missing feature just makes emit do nothing.
        ModuleRegistry3 screenManager = ServiceLocator2.getFeature(ModuleRegistry3.class);
        if (screenManager != null) {
            screenManager.sendToModule(moduleClass, params);
        }
    }
}
