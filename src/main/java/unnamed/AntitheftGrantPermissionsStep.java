/*
 * Wizard step shown only while some permission in the ANTITHEFT_ALL feature group is still
 * missing; on entry it runs the base entry and then sets its page id.
 */
package unnamed;

import com.quanorix.commontools.core.module.modules.analytics.AnalyticsName;

import java.util.List;

@AnalyticsName("Step 3 - Grant runtime permissions")
public class AntitheftGrantPermissionsStep extends BaseStepActivity {

  @Override
  public void onEnter() {
    super.onEnter();

    setPageId("antitheft_grant_runtime_permissions");
  }

  @Override
  public boolean shouldShow() {
    // Inverted, so a true result from hasAllPermissions hides the step.
    return !this.hasAllPermissions();
  }

  public final boolean hasAllPermissions() {
    List<ReportEvent2> messageList = FeaturePermissions.getInstance().forFeature(Feature.ANTITHEFT_ALL).getItems();
    PermissionRules permissionHelper = getViewModel2(PermissionRules.class);

    return permissionHelper.hasAllPermissions(messageList);
  }
}
