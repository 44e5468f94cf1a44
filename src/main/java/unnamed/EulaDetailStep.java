package unnamed;

import com.quanorix.commontools.core.module.modules.analytics.AnalyticsName;

@AnalyticsName("Step 1.1 - Eula Detail")
public class EulaDetailStep extends BaseStepActivity {

  @Override
  public void onActivate() {
    super.onActivate();
    // The step id is set after the base activation has run.
    setStepId("ID_SHOW_EULA_STEP");
  }
}
