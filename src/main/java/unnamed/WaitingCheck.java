package unnamed;

/**
 * Start check that loads the scan engine's modules, once the native library is initialized (the
 * check before it in DefaultCheckList). Scans and uploads wait until the engine is loaded
 * (NativeLoader.isLoaded / waitForLoad).
 */
public class WaitingCheck implements ModuleFeature {
    @Override
    public boolean check() {
        NativeLoader.load();
        return NativeLoader.isLoaded();
    }

    @Override
    public String getName() {
        return "NativeLoader";
    }
}
