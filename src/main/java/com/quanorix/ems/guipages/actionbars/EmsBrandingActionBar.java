/*
 * Builds a small top bar with a single overflow button, which starts hidden. The constructor
 * inflates the branding dialog layout and wires the button. A click asks the public menuProvider
 * to fill a new popup menu and passes item clicks back to it, and does nothing while menuProvider
 * is null.
 */
package com.quanorix.ems.guipages.actionbars;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quanorix.ems2.tele2.R;

import unnamed.ActionBarListener;
import androidx.appcompat.widget.PopupMenu;

public class EmsBrandingActionBar extends FrameLayout {

  public ImageView moreButton;
  public ActionBarListener menuProvider;

  public EmsBrandingActionBar(@NonNull Context context) {
    this(context, null);
  }

  public EmsBrandingActionBar(@NonNull Context context, @Nullable AttributeSet attrs) {
    super(context, attrs);

    View view = inflate(getContext(), getActionBarLayout(), this);
    moreButton = view.findViewById(R.id.iv_more);
    moreButton.setVisibility(GONE);
    moreButton.setOnClickListener(this::onMoreButtonClick);
  }

  @LayoutRes
  public int getActionBarLayout() {
    return R.layout.actionbar_branding_dialog;
  }

  private void onMoreButtonClick(View btn) {
    if (menuProvider != null) {
      // Unlike the main action bar, this popup is not themed and is kept only in a local variable.
      PopupMenu popupMenu = new PopupMenu(getContext(), moreButton);
      menuProvider.onCreateMenu(popupMenu.getMenu());
      popupMenu.setOnMenuItemClickListener(this::onMoreMenuItemClick);
      popupMenu.show();
    }
  }

  private boolean onMoreMenuItemClick(MenuItem menuItem) {
    return menuProvider.onMenuItemClick(menuItem);
  }
}
