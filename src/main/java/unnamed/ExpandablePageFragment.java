/*
 * Shows a page whose view switches between a collapsed and an expanded layout. onCreateView
 * inflates the layout, wraps it in an expandable ActionCard host and routes collapse-area clicks
 * here, and onClick collapses the page. Activities without a fragment manager use inflateView, and
 * they may repoint the toggled view with setExpandableView.
 */
package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.quanorix.commongui.gui.common.controllers.GuiModuleNavigationPath;
import com.quanorix.commongui.gui.common.fragments.PageFragmentImp;

public class ExpandablePageFragment extends PageFragmentImp implements EventSubscriber, View.OnClickListener {
  public View rootView;

  @Override
  public void closePage() {
    destroyPage();
  }

  @Override
  public boolean isGlobalLayoutEnabled() {
    return false;
  }

  @Override
  public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
    // With a null parent, the root's XML layout params are not applied against any container.
    View view = layoutInflater.inflate(LayoutIds.expandable_page, null);
    this.rootView = view;
    detachView(view);
    ActionCard actionCard = new ActionCard(this.rootView);
    actionCard.setExpandable(true);
    setHost(actionCard);
    this.rootView.findViewById(ResourceIds15.collapse_area).setOnClickListener(this);
    // The area starts unclickable, so taps are ignored until setExpandedState(true) enables it.
    this.rootView.findViewById(ResourceIds15.collapse_area).setClickable(false);
    return this.rootView;
  }

  /**
   * The page's view for an activity that shows the page itself, with no fragment manager
   * (SimpleLockActivity): the view onCreateView builds.
   */
  public View inflateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
    return onCreateView(layoutInflater, viewGroup, bundle);
  }

  /**
   * The view that setExpandedState expands and collapses (the expandable_page view of the
   * activity's content).
   */
  public void setExpandableView(View view) {
    this.rootView = view;
  }

  /**
   * Opens the detail page that the path leads to in the page's container.
   */
  public void openDetailPage(GuiModuleNavigationPath path) {
    navigateTo(path);
  }

  @Override // android.view.View.OnClickListener
  public void onClick(View view) {
    setExpandedState(false);
  }

  /**
   * rootView must be set first. On API 22 and up, true hides both collapsed views (8 is View.GONE,
   * 0 is View.VISIBLE), sizes the container to wrap_content (-2) and enables the collapse area.
   * False shows both views, uses match_parent (-1) and disables the area.
   */
  public void setExpandedState(boolean expanded) {
    int contentHeight;
    if (AndroidVersion.getSdkVersion() >= 22) {
      int detailsVisibility = 0;
      this.rootView.findViewById(ResourceIds15.collapsed_content).setVisibility(expanded ? 8 : 0);
      View detailsView = this.rootView.findViewById(ResourceIds15.collapsed_details);
      if (expanded) {
        detailsVisibility = 8;
      }
      detailsView.setVisibility(detailsVisibility);
      View contentContainer = this.rootView.findViewById(ResourceIds15.content_container);
      // Throws ClassCastException unless the container's layout params are RelativeLayout ones.
      RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) contentContainer.getLayoutParams();
      if (expanded) {
        contentHeight = -2;
      } else {
        contentHeight = -1;
      }
      layoutParams.height = contentHeight;
      contentContainer.setLayoutParams(layoutParams);
      this.rootView.findViewById(ResourceIds15.collapse_area).setClickable(expanded);
      return;
    }
    // Below API 22 the whole view is hidden while expanded and shown while collapsed.
    this.rootView.setVisibility(expanded ? 8 : 0);
  }
}
