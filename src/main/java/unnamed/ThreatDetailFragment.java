/*
 * Shows the details of one threat record. The record travels in the fragment arguments under
 * KEY_THREAT, is read back in onCreate and handed to the presenter as a one-item list.
 * onViewCreated sets the title, an overflow menu with an ignore entry and a Remove button, then
 * bindDetails fills the header and the detail texts. Both user actions go through applyAction with
 * a numeric code, and whenever the presenter's threats data delivers a list, the page pops itself
 * off the back stack.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.quanorix.commontools.core.module.modules.analytics.AnalyticsName;
import com.quanorix.ems.guipages.actionbars.EmsActionBar;
import com.quanorix.ems.guipages.bottombars.EmsButtonsBottomBar;
import com.quanorix.ems2.tele2.R;

import java.util.Collections;
import java.util.List;

@AnalyticsName("Threat detail")
public class ThreatDetailFragment extends DetailBaseFragment
    implements ActionBarProvider, BottomBarHost {

  /**
   * Read from the arguments in onCreate. onViewCreated and the actions use it, so it must be set
   * before the view is built.
   */
  public RecordItem threat;

  /** Creates Bundle with arguments for opening this Fragment. */
  public static Bundle createArguments(RecordItem threat) {
    Bundle args = new Bundle();
    // Uses the same KEY_THREAT key that onCreate and setThreat use.
    BundleUtils.write(args, "KEY_THREAT", threat);
    return args;
  }

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // BundleUtils.read fills this fresh RecordItem in place instead of returning one.
    RecordItem item = new RecordItem();
    BundleUtils.read(getArguments(), "KEY_THREAT", item);
    threat = item;
    // The presenter is given only this threat, so its data and actions concern a single record.
    getPresenter().setThreats(Collections.singletonList(threat));
    getPresenter().getThreatsData().observe(this, this::onThreatsLoaded);
  }

  @Override
  public int getLayoutId() {
    return R.layout.antivirus_threat_details_page;
  }

  @Override
  public ViewGroup createView(Context context) {
    return ActionBarFactory.createContainer(this, context);
  }

  @Override
  public EmsActionBar createActionBar(Context context) {
    return ActionBarFactory.createActionBar(this, context);
  }

  @Override
  public ViewGroup createContentView(Context context) {
    return BottomBarFactory.createContainer(this, context);
  }

  @Override
  public EmsButtonsBottomBar createBottomBar(Context context) {
    return BottomBarFactory.createBottomBar(this, context);
  }

  @Override
  public ViewGroup getBottomBarView() {
    return BottomBarAccessor.getBottomBar(this);
  }

  @Override
  public ViewGroup getContainer() {
    // onViewCreated casts this root to EmsActionBar, so the root view must be that action bar.
    return PageRootHelper.getRootViewGroup(this);
  }

  private void onThreatsLoaded(List records) {
    // Ignores the records and leaves the page. This runs on each delivery from the presenter's
    // threats data.
    getNavigator().getPageState().popBackStack();
  }

  private void onRemoveClick(View view) {
    // Action code 1 is what the Remove button sends; the presenter decides what it does.
    applyAction(1);
  }

  private void onMoreInfoClick(RecordItem threat, String link) {
    // The clicked link text is ignored; the URL is built from the threat name alone.
    openThreatInfoUrl(threat);
  }

  public final void applyAction(int action) {
    // Passes the single stored threat and the action code to the presenter.
    getPresenter().processThreats(Collections.singletonList(threat), action);
  }

  public void setThreat(RecordItem threat) {
    // Writes the threat into the arguments and calls restoreState; the threat field is not
    // assigned here.
    Bundle args = getArgumentsOrEmpty();
    BundleUtils.write(args, "KEY_THREAT", threat);
    restoreState(args);
  }

  public final void openThreatInfoUrl(RecordItem threat) {
    // The threat's name fills the %s of the info URL template.
    ActivityUtils.openWebUrl(StringUtils2.format(
        "threats.example/threatinfo?lng=en&threat=%s&platform=android",
        threat.getThreat().getName()));
  }

  public final void bindDetails(RecordItem threat, View parent) {
    ViewGroup header = parent.findViewById(R.id.threat_header);
    Drawable icon = ResourceHelper.getDrawable2(R.drawable.menu_icon_file);
    // The header is bound with the same binder and file icon that the threat list rows use.
    ThreatViewBinder binder = new ThreatViewBinder(threat, icon, false);
    binder.bindView(header);

    ThreatSeverity2 severity = threat.getThreat();
    String severityName = severity.getName();
    // Variants get a localized suffix in parentheses; for example, name "Foo" with suffix text
    // "variant" shows as "Foo (variant)".
    if (severity.isVariant()) {
      String variant = ResourceHelper.getString2(R.string.antivirus_threat_category_variant);
      severityName = String.format("%s (%s)", severity.getName(), variant);
    }

    View details = parent.findViewById(R.id.details);

    TextView label = details.findViewById(R.id.threat_label);
    int labelResId = R.string.antivirus_threat_name;
    // Detections get a different label from threats. onViewCreated uses the same test to choose
    // the page title.
    if (ThreatUtils.isDetection(threat)) {
      labelResId = R.string.antivirus_detection_name;
    }
    label.setText(labelResId);

    TextView name = details.findViewById(R.id.threat_name);
    name.setText(severityName);

    String pathPrefix = LocaleUtils.getPlatformLabel();
    String path = threat.getPath();
    // The platform label is prepended with no separator between it and the path.
    String platformLabelAndPath = pathPrefix + path;

    TextView pathView = details.findViewById(R.id.path);
    pathView.setText(platformLabelAndPath);

    TextView category = details.findViewById(R.id.category);
    String categoryName = ThreatUtils.getCategoryName(severity);
    // The category row is hidden when there is no category name.
    if (categoryName != null) {
      category.setVisibility(View.VISIBLE);
      category.setText(categoryName);
    } else {
      category.setVisibility(View.GONE);
    }

    ThreatUtils.ThreatColors colors = ThreatUtils.getThreatInfo(severity);

    TextView description = details.findViewById(R.id.description);
    int link = colors.getDescriptionRes();
    // The description resource from getThreatInfo is formatted into the more-info string.
    // MarkupSpanner then turns its markup into clickable spans whose click opens the threat info
    // URL.
    CharSequence linkTarget = ResourceHelper.getHtml(link);
    String linkText = ResourceHelper.getFormattedString(R.string.antivirus_threat_more_info, linkTarget);
    CharSequence spannedDescription =
        MarkupSpanner.applyFormatting(linkText, R.color.aura_normal, false, str -> onMoreInfoClick(threat, str));

    description.setText(spannedDescription);
    // Without LinkMovementMethod, taps on the spans would not reach their click handlers.
    description.setMovementMethod(LinkMovementMethod.getInstance());

    TextView risk = details.findViewById(R.id.risk);
    risk.setText(colors.getRisk());
  }

  @Override
  public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);

    int titleId = R.string.antivirus_threat_detail;
    if (ThreatUtils.isDetection(threat)) {
      titleId = R.string.antivirus_detection_detail;
    }

    ((EmsActionBar) getContainer()).setTitle(titleId);

    ((EmsActionBar) getContainer()).setMoreMenuProvider(new ActionBarListener() {
      @Override
      public void onCreateMenu(Menu menu) {
        int order = 0;
        menu.add(Menu.NONE, R.id.white_list, order, R.string.antivirus_ignore);
      }

      @Override
      public boolean onMenuItemClick(MenuItem item) {
        boolean handled = false;

        if (item.getItemId() == R.id.white_list) {
          // Action code 3 for the ignore entry, routed through the static runAction helper.
          runAction(ThreatDetailFragment.this, 3);

          // Returning true marks the click as handled; any other item id returns false.
          handled = true;
        }

        return handled;
      }

      @Override
      public int getMenuStyle() {
        // Here "this" is the anonymous listener, not the fragment.
        return PopupMenuStyles.getPopupMenuStyle(this);
      }
    });

    ((EmsButtonsBottomBar) getBottomBarView()).setRightButtonText(R.string.common_remove);
    ((EmsButtonsBottomBar) getBottomBarView()).setRightClickListener(this::onRemoveClick);

    // Runs after the bars are set up, and needs the threat that onCreate has read.
    bindDetails(threat, view);
    // Called last so LocaleUtils sees the view with all its texts already set.
    LocaleUtils.refreshView(view);
  }

  public static void runAction(ThreatDetailFragment fragment, int action) {
    // Static bridge that lets the anonymous menu listener call applyAction on the fragment.
    fragment.applyAction(action);
  }
}
