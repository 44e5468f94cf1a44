package unnamed;

/**
 * Start check of the antivirus module: the scan engine's modules are loaded (NativeLoader, which
 * the start checks before it load), so the scanner the module registers can run.
 */
public class ScannerFeature implements ModuleFeature {
    @Override
    public boolean check() {
        return NativeLoader.isLoaded();
    }

    @Override
    public String getName() {
        return "Scanner";
    }
}
