/*
 * Looks up the class registered for a navigation target in the mapping from ActivityUtils.
 */
package unnamed;

import com.quanorix.commongui.gui.common.controllers.GuiModuleNavigationPath;

public class NavigationRouter {
  public enum NavigationTarget {
    ANTIVIRUS,
    ANTISPAM,
    ANTITHEFT,
    APPLICATION_CONTROL,
    SETTINGS,
    NOTIFICATION_CENTER,
    SECURITY_AUDIT,
    ANTIPHISHING,
    MORE,
    ACTIVATION,
    DEVICE_MANAGEMENT,
    SECURITY_REPORT,
    APP_LOCK
  }

  public static Class<?> getNavigationClass(NavigationTarget navigationTarget) {
    Class<?> cls = (Class<?>) ActivityUtils.getActivityMappings().get(navigationTarget);
    // A target with no mapping is logged as an error along with the target, and the method returns
    // null, which callers must handle.
    if (cls == null) {
      Logger3.error(GuiModuleNavigationPath.class, "${982}", navigationTarget);
    }
    return cls;
  }
}
