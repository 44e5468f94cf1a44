/*
 * Static helpers that build action bar views: one hands the work to the host, the other builds the
 * beta bar directly.
 */
package unnamed;

import android.content.Context;
import android.view.ViewGroup;

import com.quanorix.ems.guipages.actionbars.EmsActionBar;
import com.quanorix.ems.guipages.actionbars.EmsBetaActionBar;

public final class ActionBarFactory3 {
  public static ViewGroup createContainer(ActionBarHost actionBarHost, Context context) {
    return actionBarHost.createActionBar(context);
  }
  
  /**
   * The host argument is not used; only the context reaches the beta bar's constructor.
   */
  public static EmsActionBar createBetaActionBar(ActionBarHost actionBarHost, Context context) {
    return new EmsBetaActionBar(context);
  }
}
