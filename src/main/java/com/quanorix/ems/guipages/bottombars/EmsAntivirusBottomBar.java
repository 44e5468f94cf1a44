/*
 * Reuses the two-button bottom bar with the antivirus layout, which the parent constructor picks
 * up through this override. That layout still has to supply the button ids the parent looks up.
 */
package com.quanorix.ems.guipages.bottombars;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quanorix.ems2.tele2.R;

public class EmsAntivirusBottomBar extends EmsButtonsBottomBar {

  public EmsAntivirusBottomBar(@NonNull Context context) {
    super(context);
  }

  public EmsAntivirusBottomBar(@NonNull Context context, @Nullable AttributeSet attrs) {
    super(context, attrs);
  }

  @Override
  public int getBottomBarLayout() {
    return R.layout.bottom_bar_antivirus;
  }
}
