/*
 * Action bar that changes only the inflated layout, returning oem_actionbar from
 * getActionBarLayout. The one-argument constructor delegates with null attributes, so both code
 * and XML creation go through the same parent constructor.
 */
package com.quanorix.ems.oem.ui.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quanorix.ems.guipages.actionbars.EmsActionBar;
import com.quanorix.ems2.tele2.R;

public class OEMEmsActionBar extends EmsActionBar {

    public OEMEmsActionBar(@NonNull Context context) {
        this(context, null);
    }

    public OEMEmsActionBar(@NonNull final Context context, @Nullable final AttributeSet attrs) {
        super(context, attrs);

        findViewById(R.id.ll_logo_group);
    }

    @Override
    public int getActionBarLayout() {
        return R.layout.oem_actionbar;
    }
}
