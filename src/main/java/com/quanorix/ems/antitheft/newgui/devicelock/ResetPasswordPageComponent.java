/*
 * Reset-password page of the lock screen. Its content comes entirely from its layout resource and
 * it adds no behaviour beyond AsyncPageComponent. The AnalyticsName annotation gives it its
 * analytics label.
 */
package com.quanorix.ems.antitheft.newgui.devicelock;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quanorix.commontools.core.module.modules.analytics.AnalyticsName;
import com.quanorix.ems2.tele2.R;
import com.quanorix.uiframework.pages.AsyncPageComponent;

@AnalyticsName("Lock Screen - Reset Password")
public class ResetPasswordPageComponent extends AsyncPageComponent {
    public ResetPasswordPageComponent(@NonNull Context context) {
        super(context);
    }

    public ResetPasswordPageComponent(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ResetPasswordPageComponent(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * The whole visible page is defined by this layout.
     */
    @Override
    public int getLayout() {
        return R.layout.reset_password_page_component;
    }
}
