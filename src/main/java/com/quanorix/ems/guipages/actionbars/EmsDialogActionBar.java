/*
 * Builds a minimal dialog header that shows only a title. The constructor inflates the layout from
 * getActionBarLayout, finds the title view and clears its text, so the header stays blank until
 * one of the setTitle overloads runs. The int overload reads a string resource, and the other sets
 * the text directly.
 */
package com.quanorix.ems.guipages.actionbars;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

import com.quanorix.ems2.tele2.R;

public class EmsDialogActionBar extends FrameLayout {

  public TextView titleView;

  public EmsDialogActionBar(@NonNull Context context) {
    this(context, null);
  }

  public EmsDialogActionBar(@NonNull Context context, @Nullable AttributeSet attrs) {
    super(context, attrs);

    View view = inflate(getContext(), getActionBarLayout(), this);
    titleView = view.findViewById(R.id.tv_action_bar_title);

    titleView.setText(null);
  }

  @LayoutRes
  public int getActionBarLayout() {
    return R.layout.actionbar_dialog;
  }

  public TextView getTitle() {
    return titleView;
  }

  public void setTitle(@StringRes int titleId) {
    getTitle().setText(titleId);
  }

  public void setTitle(String title) {
    getTitle().setText(title);
  }
}
