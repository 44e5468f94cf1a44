package unnamed;

import androidx.annotation.Nullable;

/**
 * An offer whose window is set by the offer itself: new data is first cleared, then handed to
 * apply, which subclasses override to move the window (or to drop data that does not fit).
 */
public abstract class ScheduledOffer extends Offer {

    @Override
    public void setData(@Nullable CountryFilter data) {
        super.setData(null);
        apply(data);
    }

    /**
     * Takes the data as it is.
     */
    public void apply(@Nullable CountryFilter filter) {
        super.setData(filter);
    }
}
