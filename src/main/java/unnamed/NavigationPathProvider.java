/*
 * Declares one method that returns a GuiModuleNavigationPath for its implementer.
 */
package unnamed;

import com.quanorix.commongui.gui.common.controllers.GuiModuleNavigationPath;

public interface NavigationPathProvider {
    GuiModuleNavigationPath getNavigationPath();
}
