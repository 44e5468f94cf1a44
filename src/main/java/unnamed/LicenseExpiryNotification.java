/*
 * A license-expiry notification that the user cannot close. Each create or update first attaches a
 * bundle holding the days until expiry, read as the Integer result of an EventBus3 task, then runs
 * the base behaviour.
 */
package unnamed;

import android.os.Bundle;

/**
 * The notification class for license going to expire.
 *
 */
public class LicenseExpiryNotification extends DismissibleNotification {
    public LicenseExpiryNotification() {
        super("LICENSE_GOING_TO_EXPIRE_NOTIFICATION");
        setClosableByUser(false);
    }

    public final int getExpirationDays() {
        return ((Integer)EventBus3.createTask(PropertyDefinitions2.integerProperty).getResult());
    }

    public final void sendNotification() {
        Bundle data = new Bundle();
        data.putInt("LICENSE_EXPIRATION_IN_DAYS", getExpirationDays());
        addOptions(data);
    }

    @Override
    public void create() {
        sendNotification();
        super.create();
    }

    @Override
    public void update() {
        sendNotification();
        super.update();
    }
}
