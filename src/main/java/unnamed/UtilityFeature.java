/*
 * Module feature named Utility whose check defers entirely to
 * NativeLicenseCommands.isFeatureEnabled().
 */
package unnamed;

public class UtilityFeature implements ModuleFeature {
    @Override
    public boolean check() {
        return NativeLicenseCommands.isFeatureEnabled();
    }

    @Override
    public String getName() {
        return "Utility";
    }
}
