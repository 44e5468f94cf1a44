/*
 * Wraps a no-argument callback; the path constructor builds one that opens the given navigation
 * path through ActivityUtils.
 */
package unnamed;

import androidx.annotation.NonNull;

import com.quanorix.commongui.gui.common.controllers.GuiModuleNavigationPath;

public class NavigationAction {
  public interface Callback {
    void call();
  }
  public final Callback callback;

  public NavigationAction(int id, @NonNull GuiModuleNavigationPath navigationPath) {
    this(id, (Callback) (() -> ActivityUtils.openNavigationPath(navigationPath)));
  }

  public NavigationAction(int id, Callback callback) {
    this.callback = callback;
  }
}
