/*
 * Builds a bottom bar with up to two buttons and an optional spacer view. Subclasses swap the
 * layout by overriding getBottomBarLayout, which the constructor calls before it looks up the
 * buttons and the spacer, and both buttons start hidden. Setting a click listener also reveals its
 * button, and the two visibility setters keep the spacer visible unless both buttons are shown.
 */
package com.quanorix.ems.guipages.bottombars;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

import com.quanorix.ems2.tele2.R;

public class EmsButtonsBottomBar extends FrameLayout {

  public Button leftButton;
  public Button rightButton;

  /**
   * Null when the layout has no expander_view, and every use checks for that.
   */
  public View expanderView;

  public EmsButtonsBottomBar(@NonNull Context context) {
    this(context, null);
  }

  public EmsButtonsBottomBar(@NonNull Context context, @Nullable AttributeSet attrs) {
    super(context, attrs);

    inflate(getContext(), getBottomBarLayout(), this);
    leftButton = findViewById(R.id.button_left);
    rightButton = findViewById(R.id.button_right);
    expanderView = findViewById(R.id.expander_view);

    setLeftButtonVisible(false);
    setRightButtonVisible(false);
  }

  public int getBottomBarLayout() {
    return R.layout.bottom_bar_default_phone;
  }

  public Button getLeftButton() {
    return leftButton;
  }

  public Button getRightButton() {
    return rightButton;
  }

  public void setLeftButtonText(@StringRes int textId) {
    getLeftButton().setText(textId);
  }

  public void setLeftButtonText(String text) {
    getLeftButton().setText(text);
  }

  public void setLeftButtonVisible(boolean visible) {

    if (visible) {
      // The spacer hides only when both buttons end up visible. If the right button is already
      // shown, showing the left one hides the spacer; if the right button is hidden, the spacer
      // stays. Showing the two buttons in either order gives the same result.
      if (expanderView != null && getRightButton().getVisibility() == View.VISIBLE) {
        expanderView.setVisibility(View.GONE);
      }
      getLeftButton().setVisibility(View.VISIBLE);
    } else {
      // Hiding either button always brings the spacer back.
      getLeftButton().setVisibility(View.GONE);

      if (expanderView != null) {
        expanderView.setVisibility(View.VISIBLE);
      }
    }
  }

  public void setLeftClickListener(OnClickListener clickListener) {

    getLeftButton().setOnClickListener(clickListener);
    setLeftButtonVisible(true);
  }

  public void setRightButtonText(@StringRes int textId) {
    getRightButton().setText(textId);
  }

  public void setRightButtonText(String text) {
    getRightButton().setText(text);
  }

  public void setRightButtonVisible(boolean visible) {

    if (visible) {
      if (expanderView != null && getLeftButton().getVisibility() == View.VISIBLE) {
        expanderView.setVisibility(View.GONE);
      }
      getRightButton().setVisibility(View.VISIBLE);

    } else {
      getRightButton().setVisibility(View.GONE);

      if (expanderView != null) {
        expanderView.setVisibility(View.VISIBLE);
      }
    }
  }

  public void setRightClickListener(OnClickListener clickListener) {

    getRightButton().setOnClickListener(clickListener);
    setRightButtonVisible(true);
  }
}
