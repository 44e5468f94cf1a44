/*
 * Fixed accessibility answers: touch exploration is always reported as allowed and never as
 * blocked, whatever callback is passed in.
 */
package unnamed;

import com.quanorix.commoncore.core.accessibility.CoreAccessibilityService;

public final class AccessibilityPolicy {

  public static boolean isTouchExplorationAllowed(CoreAccessibilityService.RootNodesCallback bDelegate) {

    return true;
  }

  public static boolean isTouchExplorationBlocked(CoreAccessibilityService.RootNodesCallback bDelegate) {
    return false;
  }
}
