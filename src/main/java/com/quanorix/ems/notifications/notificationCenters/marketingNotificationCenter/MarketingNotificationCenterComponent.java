/*
 * Supplies the marketing notification view model to the dashboard notification center view;
 * getNotificationsViewModel is the only override, so everything else is inherited from
 * DashboardNotificationCenterComponent. The three constructors forward to the matching parent
 * constructors, which lets the view be created in code or inflated from XML with attributes and a
 * default style.
 */
package com.quanorix.ems.notifications.notificationCenters.marketingNotificationCenter;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quanorix.ems.notifications.notificationCenters.dashboardNotificationCenter.gui.DashboardNotificationCenterComponent;

import unnamed.MarketingNotificationCenter;
import unnamed.NotificationsViewModel;

public class MarketingNotificationCenterComponent extends DashboardNotificationCenterComponent {

    public MarketingNotificationCenterComponent(@NonNull Context context) {
        super(context);
    }

    @Override
    public NotificationsViewModel getNotificationsViewModel() {
        return getViewModel(MarketingNotificationCenter.class);
    }

    public MarketingNotificationCenterComponent(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public MarketingNotificationCenterComponent(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
