/*
 * Reuses the parent action bar unchanged except for the layout it inflates: the parent constructor
 * calls this override and gets the beta layout, while the buttons and handlers stay the same.
 */
package com.quanorix.ems.guipages.actionbars;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quanorix.ems2.tele2.R;

public class EmsBetaActionBar extends EmsActionBar {
  public EmsBetaActionBar(@NonNull Context context) {
    super(context);
  }

  public EmsBetaActionBar(@NonNull Context context, @Nullable AttributeSet attrs) {
    super(context, attrs);
  }

  @Override
  public int getActionBarLayout() {
    return R.layout.actionbar_beta;
  }
}
