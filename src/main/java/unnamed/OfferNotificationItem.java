/*
 * Notification item whose getVersion is the limit of its CountryFilter, or 0 when unset; while
 * enabled, setting a filter re-announces a READY state or else re-checks eligibility.
 */
package unnamed;

import com.quanorix.commoncore.common.entities.OfferNotificationState;

public class OfferNotificationItem extends OfferNotificationController {
    public CountryFilter state;


    @Override
    public int getVersion() {
        return (state != null) ? state.getLimit() : 0;
    }

    public void setState(CountryFilter state) {
        this.state = state;
        if (isEnabled()) {
            if (getState() == OfferNotificationState.READY) {
                notifyStateChanged(getState());
            } else {
                showIfEligible();
            }
        }
    }
}
