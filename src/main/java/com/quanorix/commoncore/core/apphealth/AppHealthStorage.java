/*
 * Registers the app's periodic count events with the base storage: three AppHealthReporter events
 * and seven HealthStatsSender events. Each is added through addCountEvent, which keys it by name,
 * so a repeated name would replace the earlier event.
 */
package com.quanorix.commoncore.core.apphealth;

import android.content.Context;

import com.quanorix.commoncore.core.apphealth.library.BaseAppHealthStorage;

import unnamed.AppHealthReporter;
import unnamed.CountEventHandler;
import unnamed.EventTypes2;
import unnamed.HealthStatsSender;

public class AppHealthStorage extends BaseAppHealthStorage {

    public AppHealthStorage(Context context) {
        super(context);
    }

    /**
     * Called from the BaseAppHealthStorage constructor before this class's constructor body runs,
     * so it must not depend on fields of this class.
     */
    @Override
    public void registerEvents() {
        // Global events
        addCountEvent(new AppHealthReporter(EventTypes2.ACTIVATION_COUNT_EVENT, 40, 86400000L));
        addCountEvent(new AppHealthReporter(EventTypes2.INVALID_CREDENTIALS_COUNT_EVENT, 2, 86400000L));
        addCountEvent(new AppHealthReporter(EventTypes2.APPLICATION_START_COUNT_EVENT, 100, 86400000L));

        // ECP Events
        addCountEvent(new HealthStatsSender(EventTypes2.ECP_SEND_PARAMETRIZED_EVENT, 200, CountEventHandler.UNLIMITED, 86400000L));

        //Notification Events
        addCountEvent(new HealthStatsSender(EventTypes2.NOTIFICATION_ONE_TIME_EVENT, 2, CountEventHandler.UNLIMITED, 31104000000L));
        addCountEvent(new HealthStatsSender(EventTypes2.NOTIFICATION_DEFAULT_EVENT, 50, 150, 86400000L));
        addCountEvent(new HealthStatsSender(EventTypes2.NOTIFICATION_YEARLY_EVENT, 13, CountEventHandler.UNLIMITED, 86400000L));
        addCountEvent(new HealthStatsSender(EventTypes2.NOTIFICATION_MONTHLY_EVENT, 3, CountEventHandler.UNLIMITED, 2592000000L));
        addCountEvent(new HealthStatsSender(EventTypes2.NOTIFICATION_WEEKLY_EVENT, 3, CountEventHandler.UNLIMITED, 604800000L));
        addCountEvent(new HealthStatsSender(EventTypes2.NOTIFICATION_DAILY_EVENT, 30, CountEventHandler.UNLIMITED, 86400000L));
    }
}
