/*
 * Builds a reusable top bar view with a back button, a title or logo group, optional help and
 * overflow buttons, and a row of icon buttons added at run time. The constructor inflates the
 * layout returned by getActionBarLayout, looks up the child views, hides the optional parts and
 * wires the three fixed buttons to private click handlers. setHelpPage and setMoreMenuProvider
 * store what the help and overflow handlers need and also reveal those buttons. The overflow popup
 * is rebuilt from the menu provider on every click and dismissed when the bar is detached from the
 * window.
 */
package com.quanorix.ems.guipages.actionbars;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.ContextThemeWrapper;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.IdRes;
import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.fragment.app.FragmentActivity;

import com.quanorix.ems2.tele2.R;

import unnamed.ActionBarListener;
import unnamed.PagePath;
import androidx.appcompat.widget.PopupMenu;
import unnamed.ProtectionEventHandler;
import unnamed.ViewModelProviders;
import unnamed.Logger3;

public class EmsActionBar extends FrameLayout {

  public final ImageView backButton;
  public final ImageView helpButton;
  public final ImageView moreButton;
  public LinearLayout buttonContainer;
  public final TextView titleView;
  public final View logoGroup;

  public PopupMenu popupMenu;
  public ActionBarListener menuProvider;

  /**
   * Stays null unless the context is a FragmentActivity, and in that case help clicks do nothing.
   */
  public ProtectionEventHandler helpViewModel;

  public PagePath helpPage;

  public EmsActionBar(@NonNull Context context) {
    this(context, null);
  }

  public EmsActionBar(@NonNull Context context, @Nullable AttributeSet attrs) {
    super(context, attrs);

    // getActionBarLayout runs inside this constructor, so an override runs before its own class's
    // fields are set and should return a constant layout, as the subclasses do.
    View view = inflate(getContext(), getActionBarLayout(), this);
    backButton = view.findViewById(R.id.iv_back);
    titleView = view.findViewById(R.id.tv_action_bar_title);
    logoGroup = view.findViewById(R.id.ll_logo_group);
    helpButton = view.findViewById(R.id.iv_help);
    moreButton = view.findViewById(R.id.iv_more);
    buttonContainer = view.findViewById(R.id.ll_btn_container);

    titleView.setText(null);
    // Help and overflow stay hidden until setHelpPage or setMoreMenuProvider reveals them.
    helpButton.setVisibility(GONE);
    moreButton.setVisibility(View.GONE);


    if (getContext() instanceof FragmentActivity) {
      helpViewModel = ViewModelProviders.ofActivity((FragmentActivity) getContext()).get(ProtectionEventHandler.class);
    }

    getBackButton().setOnClickListener(this::onBackButtonClick);
    getMoreButton().setOnClickListener(this::onMoreButtonClick);
    getHelpButton().setOnClickListener(this::onHelpButtonClick);
  }

  @LayoutRes
  public int getActionBarLayout() {
    return R.layout.actionbar_default;
  }

  @Override
  public void onDetachedFromWindow() {
    super.onDetachedFromWindow();

    // Only the most recently shown popup is kept, so that is the one dismissed; the field is null
    // until the first overflow click.
    if (popupMenu != null) {
      popupMenu.dismiss();
    }
  }

  private void onBackButtonClick(View btn) {
    // Back only works when the context is an Activity; with any other context the click does
    // nothing.
    if (getContext() instanceof Activity) {
      ((Activity) getContext()).onBackPressed();
    }
  }

  private void onHelpButtonClick(View button) {
    if (helpViewModel != null) {
      // Passes whatever helpPage holds, which is null until setHelpPage runs.
      helpViewModel.onEvent(helpPage);
    }
  }

  private void onMoreButtonClick(View btn) {
    if (menuProvider != null) {

      // The popup is themed with the provider's menu style and filled again by the provider on
      // every click, so the menu contents can change between clicks.
      ContextThemeWrapper wrapper = new ContextThemeWrapper(getContext(), menuProvider.getMenuStyle());
      popupMenu = new PopupMenu(wrapper, getMoreButton());

      menuProvider.onCreateMenu(popupMenu.getMenu());

      popupMenu.setOnMenuItemClickListener(this::onMoreMenuItemClick);
      popupMenu.show();
    }
  }

  private boolean onMoreMenuItemClick(MenuItem menuItem) {
    // Reads the field when the item is clicked, so it uses whichever provider is set at that
    // moment.
    return menuProvider.onMenuItemClick(menuItem);
  }

  public ImageView getBackButton() {
    return backButton;
  }

  public ImageView getHelpButton() {
    return helpButton;
  }

  public ImageView getMoreButton() {
    return moreButton;
  }

  public void setMoreMenuProvider(ActionBarListener menuProvider) {
    this.menuProvider = menuProvider;

    getMoreButton().setVisibility(VISIBLE);
  }

  public void setHelpPage(PagePath helpPage) {
    this.helpPage = helpPage;

    getHelpButton().setVisibility(VISIBLE);
  }

  public void addUnnamedIconButton(@DrawableRes int imageResId, OnClickListener clickListener) {
    addIconButton(-1, imageResId, clickListener);
  }

  // btnId -1 means the button gets no id; an id that is already present is not added twice
  public void addIconButton(@IdRes int btnId, @DrawableRes int imageResId, OnClickListener clickListener) {
    if (btnId == -1 || buttonContainer.findViewById(btnId) == null) {

      // The layout's root must be an ImageView for this cast, and inflating with a null parent
      // leaves it unattached until addView.
      ImageView addedImageView = (ImageView) inflate(getContext(), R.layout.action_bar_icon, null);

      if (btnId != -1) {
        addedImageView.setId(btnId);
      }

      addedImageView.setImageResource(imageResId);
      addedImageView.setOnClickListener(clickListener);
      LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.MATCH_PARENT);
      // Index 0 puts the newest button first: adding A and then B gives the child order B, A.
      buttonContainer.addView(addedImageView, 0, params);
    } else {
      // A duplicate id is logged, and the call adds nothing.
      Logger3.error(getClass(), "${1267}");
    }
  }

  public void removeActionButton(@IdRes int btnId) {
    // Removes only the first direct child whose id matches. Buttons added without an id carry
    // View.NO_ID, which is -1, so passing -1 removes the first of those. If nothing matches, the
    // container is left unchanged.
    for (int i = 0; i < buttonContainer.getChildCount(); i++) {

      View btn = buttonContainer.getChildAt(i);
      if (btn.getId() == btnId) {
        buttonContainer.removeView(btn);
        break;
      }
    }
  }

  public TextView getTitle() {
    return titleView;
  }

  /**
   * Nothing here reverses this, and setTitle still changes the text of the hidden title.
   */
  public void showLogoGroup() {

    getTitle().setVisibility(View.GONE);
    logoGroup.setVisibility(View.VISIBLE);
  }

  public void setTitle(@StringRes int titleId) {
    getTitle().setText(titleId);
  }

  public void setTitle(String title) {
    getTitle().setText(title);
  }
}
