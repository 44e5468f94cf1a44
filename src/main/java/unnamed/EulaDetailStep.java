/*
 * Wizard step whose entry runs the base step's entry, then sets its page id.
 */
package unnamed;

import com.quanorix.commontools.core.module.modules.analytics.AnalyticsName;

@AnalyticsName("Step 1.1 - Eula Detail")
public class EulaDetailStep extends BaseStepActivity {

  @Override
  public void onEnter() {
    super.onEnter();
    setPageId("ID_SHOW_EULA_STEP");
  }
}
