package unnamed;

import androidx.lifecycle.ViewModel;

import java.util.List;

/**
 * The versions the about page lists: the application's own version and the versions of the native
 * engine's loaded modules (read from the engine on every call, see ModuleVersions).
 */
public class ModuleVersionsProvider extends ViewModel {

    public String getProductVersion() {
        return ActiveUser.getInstance().getVersionString();
    }

    public List<ModuleItem> getModules() {
        return ModuleVersions.getVersions();
    }
}
