/*
 * Keeps all of the parent action bar's behaviour and changes only the inflated layout, which the
 * parent constructor gets from this getActionBarLayout override.
 */
package com.quanorix.ems.guipages.actionbars;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quanorix.ems2.tele2.R;

public class EmsActionBarLight extends EmsActionBar {
  public EmsActionBarLight(@NonNull Context context) {
    super(context);
  }

  public EmsActionBarLight(@NonNull Context context, @Nullable AttributeSet attrs) {
    super(context, attrs);
  }

  @Override
  public int getActionBarLayout() {
    return R.layout.actionbar_light;
  }
}
