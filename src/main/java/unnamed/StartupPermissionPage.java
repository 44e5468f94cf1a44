/*
 * Wizard page that lists the permissions a feature still lacks and asks for them. The feature
 * travels in the arguments as its enum ordinal, and onCreate turns it into the FeatureModel that
 * the other methods share. On start and resume the page renders one row per remaining item or,
 * once none are left, closes through finishStep. Continue either sends a system permission request
 * or hands the list to FeatureBuilder. In dialog mode the result code goes back to the caller on
 * dismiss.
 */
package unnamed;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quanorix.ems.guipages.actionbars.EmsActionBar;
import com.quanorix.ems.guipages.bottombars.EmsButtonsBottomBar;

import java.util.List;

public class StartupPermissionPage extends StartupWizardPage {

  public int resultCode = 0;
  public LinearLayout contentLayout;

  public FeatureModel permissionController;
  /**
   * Set once finishStep has run its closing branch, so the repeated onStart and onResume refreshes
   * do not close the page twice.
   */
  public boolean permissionsRequested = false;

  public static StartupPermissionPage newInstance(Feature feature) {
    StartupPermissionPage instance = new StartupPermissionPage();
    Bundle args = new Bundle();
    // Stores the ordinal, and loadPermissionController indexes Feature.values() with it, so the
    // enum order must match between writing and reading.
    args.putInt("KEY_FEATURE", feature.ordinal());
    instance.setArguments(args);
    return instance;
  }

  @Override
  public void onCreate(@Nullable Bundle pSavedInstanceState) {
    super.onCreate(pSavedInstanceState);

    permissionController = loadPermissionController();
  }

  @Override
  public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);

    // Rows go into this container rather than into the page layout, so renderPermissionItems can
    // clear and refill it on every refresh.
    contentLayout = new LinearLayout(getContext());
    contentLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    contentLayout.setOrientation(LinearLayout.VERTICAL);

    ((ViewGroup) view.findViewById(com.quanorix.ems2.tele2.R.id.startup_wizard_main_content)).addView(contentLayout);

    updateHeader();
    setupBottomBar();

    if (getShowsDialog()) {
      EmsActionBar actionBar = (EmsActionBar) getContainer();
      actionBar.getBackButton().setOnClickListener(view1 -> onRightClick(view1));
    }

    LocaleUtils.refreshView(view);
  }

  @Override
  public void onResume() {
    super.onResume();
    refreshPermissions();
  }

  @Override
  public void onStart() {
    super.onStart();
    // On a normal return, onStart and then onResume both call this, so refreshPermissions runs
    // twice in a row. The permissionsRequested flag in finishStep absorbs the repeat.
    refreshPermissions();
  }

  @Override
  public void onRequestPermissionsResult(
      int pRequestCode,
      @NonNull String[] pPermissions,
      @NonNull int[] pGrantResults) {
    permissionController.setPermissionsAsked(true);
    permissionController.onRequestPermissionsResult(pRequestCode, pPermissions, pGrantResults);
  }

  public FeatureModel loadPermissionController() {
    Bundle args = requireArguments();
    FeatureModel model = null;

    // newInstance always supplies KEY_FEATURE. Without it the model stays null and later uses such
    // as refreshPermissions throw NullPointerException.
    if (args.containsKey("KEY_FEATURE")) {
      int featureIndex = args.getInt("KEY_FEATURE");
      Feature controllerFeature = Feature.values()[featureIndex];
      FeatureBuilder builder = getViewModel(FeatureBuilder.class);
      builder.setFeature(controllerFeature);
      model = builder.build();
    }

    return model;
  }

  public final void refreshPermissions() {
    List<ReportEvent2> messageList = permissionController.getRemainingEvents();

    // An empty list means nothing is missing, so the page closes instead of showing no rows.
    if (messageList.size() > 0) {
      renderPermissionItems(messageList);
    } else {
      finishStep();
    }
  }

  private void onRightClick(View view) {
    onBackPressed2();
  }

  @Override
  public boolean onBackPressed() {
    if (getShowsDialog()) {
      onBackPressed2();
      return true;
    } else {
      return super.onBackPressed();
    }
  }

  @Override
  public void onRightAction() {
    requestPermissions();
  }

  public final void requestPermissions() {
    List<String> requestedPermissions = permissionController.getMissingPermissions();

    // If any filtered permission has no rationale to show, the list goes to FeatureBuilder with
    // true. Otherwise the system request uses code 1000, and its answer arrives in
    // onRequestPermissionsResult.
    if (this.hasMissingPermission(requestedPermissions)) {
      getViewModel(FeatureBuilder.class).onPermissionsRequested(requestedPermissions, true);
    } else {
      String[] requestedPermissionsArray = requestedPermissions.toArray(new String[requestedPermissions.size()]);
      requestPermissions(requestedPermissionsArray, 1000);
    }
  }

  public final boolean hasMissingPermission(List<String> pRequiredPermissions) {
    // Only permissions that pass the model's filter are checked. It returns true on the first one
    // without a rationale, and false for an empty list.
    for (String permission : this.permissionController.filterPermissions(pRequiredPermissions)) {
      if (!shouldShowRequestPermissionRationale(permission)) {
        return true;
      }
    }

    return false;
  }

  /**
   * Helper which set default values and visibility for permission step items.
   */
  public final void renderPermissionItems(List<ReportEvent2> messageList) {
    // Cleared first because refreshes repeat; without it rows from earlier refreshes would pile
    // up.
    contentLayout.removeAllViews();

    LayoutInflater inflater = LayoutInflater.from(getContext());

    for (ReportEvent2 message : messageList) {
      ViewGroup row = (ViewGroup) inflater.inflate(com.quanorix.ems2.tele2.R.layout.ask_permissions_item, contentLayout, false);

      TextView title = row.findViewById(com.quanorix.ems2.tele2.R.id.permission_title);
      title.setText(message.getTitle());

      TextView description = row.findViewById(com.quanorix.ems2.tele2.R.id.permission_description);
      // A description resource id of 0 or less means there is none, and the row's description view
      // is hidden.
      if (message.getDescriptionRes() > 0) {
        description.setText(message.getDescriptionRes());
      } else {
        description.setVisibility(View.GONE);
      }

      contentLayout.addView(row);
    }
  }

  public final void finishStep() {
    if (!permissionsRequested) {
      // Three exits: dialog mode records -1 and goes back; a WizardFragment parent is dismissed
      // with -1; otherwise the navigator's back stack is popped.
      if (getShowsDialog()) {
        resultCode = -1;
        onBackPressed2();
      } else if (getParentFragment() instanceof WizardFragment) {
        dismissWithResult(-1);
      } else {
        // Called from onStart/onResume, while the fragment manager runs its transactions: the pop
        // waits until they are done.
        requireView().post(() -> getNavigator().getPageState().popBackStack());
      }

      this.permissionsRequested = true;
    }
  }

    public boolean isPermissionPage() {
    return true;
  }

  public final void setupBottomBar() {
    ((EmsButtonsBottomBar) getBottomBarView()).setRightButtonVisible(true);
    ((EmsButtonsBottomBar) getBottomBarView()).setRightButtonText(com.quanorix.ems2.tele2.R.string.common_continue);
    ((EmsButtonsBottomBar) getBottomBarView()).setLeftButtonVisible(false);
  }

  public String getPermissionTitle() {
    return ResourceHelper.getString2(com.quanorix.ems2.tele2.R.string.permission_allow_access);
  }

  public ProtoMessage2 getPermissionViewModel() {
    return permissionController.getInfo();
  }

  public final void updateHeader() {
    getTitleView().setText(getPermissionTitle());
    getDescriptionView().setText(permissionController.getInfo().getHeaderSize());

    // Hide notice and detail views
    getDetailView().setVisibility(View.GONE);
    getNoticeView().setVisibility(View.GONE);
  }

  @Override
  public void onDismiss(DialogInterface dialog) {
    // Hands resultCode, which stays 0 unless finishStep set -1, to the page that asked
    // (showChild made it the target) before the base dismissal runs.
    setResult(resultCode, null);
    super.onDismiss(dialog);
  }
}
