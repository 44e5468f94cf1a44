/*
 * Wraps a single upgrade button whose click handler comes from the caller; beyond the button
 * reference the component holds no state, and its onInit adds nothing to the parent's.
 */
package com.quanorix.ems.activation.newgui.license.pages.eis;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quanorix.ems2.tele2.R;
import com.quanorix.uiframework.pages.PageComponent;

import androidx.lifecycle.LifecycleOwner;

public class EisUpgradeButtonWithDescriptionComponent extends PageComponent {

    public TextView upgradeButton;

    public EisUpgradeButtonWithDescriptionComponent(@NonNull Context context) {
        this(context, null);
    }

    public EisUpgradeButtonWithDescriptionComponent(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        // If this lookup finds nothing, setUpgradeButtonClickListener ignores any listener until
        // onLifecycleAttached repeats the lookup.
        upgradeButton = findViewById(R.id.upgrade_button);
    }

    @Override
    public int getLayout() {
        return R.layout.eis_upgrade_button_with_description_component;
    }

    public void setUpgradeButtonClickListener(@Nullable View.OnClickListener listener){
        if (upgradeButton != null){
            upgradeButton.setOnClickListener(listener);
        }
    }

    @Override
    public void onInit(@NonNull LifecycleOwner lifecycleOwner, @NonNull Context context) {
        super.onInit(lifecycleOwner, context);

    }

    @Override
    public void onLifecycleAttached(LifecycleOwner lifecycleOwner) {
        super.onLifecycleAttached(lifecycleOwner);

        // Reassigning the field does not move a listener set on an earlier reference, so if the
        // view found here differs, the listener must be set again after attachment.
        upgradeButton = findViewById(R.id.upgrade_button);
    }
}
