package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds a list of modules that can be looked up by their class.
 */

public class ModuleCollection {
  @NonNull
  public final List<Module> modules;

  public ModuleCollection(@NonNull List<Module> modules) {
    // Copied, so later changes to the caller's list are not seen here.
    this.modules = new ArrayList<>(modules);
  }

  @Nullable
  public <T extends Module> T findModule(@NonNull Class<T> clazz) {
    for (Module module : modules) {
      // Exact class match: a subclass of clazz is not found. The first match wins.
      if (module.getClass() == clazz) {
        @SuppressWarnings("unchecked")
        T moduleT = (T) module;
        return moduleT;
      }
    }
    return null;
  }
}
