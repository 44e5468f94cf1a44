package unnamed;

import java.util.List;

/**
 * A start task that is not a module: isReady does its one job (a check, a load, a registration)
 * and tells whether it succeeded. It has no start checks or settings migrations unless it names
 * them.
 */
public abstract class CheckProvider implements DataSource {
    @Override
    public boolean isReady() {
        return ExtensionDefaults.isAlwaysTrue(this);
    }

    @Override
    public List<ModuleFeature> getItemsList() {
        return ExtensionDefaults.createEmptyList(this);
    }

    @Override
    public List<ModuleEntry> getSecondaryItems() {
        return ExtensionDefaults.createEmptyItemList(this);
    }
}
