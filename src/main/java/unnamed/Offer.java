package unnamed;

import androidx.annotation.Nullable;

import com.android.billingclient.api.SkuDetails;

import java.util.List;

/**
 * A special offer of the store: its data from the remote configuration (product id in the display
 * name, start and end time), whether the user already bought its product and the store details of
 * that product. Only an offer whose window is open, whose product the store lists and which was not
 * bought yet is active.
 */
public abstract class Offer implements ComponentProvider4 {
    @Nullable
    public CountryFilter data;
    public boolean purchased;
    @Nullable
    public SkuDetails skuDetails;

    public abstract String getName();

    @Nullable
    public CountryFilter getData() {
        return data;
    }

    public void setData(@Nullable CountryFilter data) {
        this.data = data;
    }

    public void setPurchased(boolean purchased) {
        this.purchased = purchased;
    }

    /**
     * Keeps the store details of this offer's product, or null when the list does not have it.
     */
    public void setSkuDetails(@Nullable List<SkuDetails> details) {
        skuDetails = null;
        if (details != null && data != null) {
            for (SkuDetails detail : details) {
                if (detail.getSku().equals(data.getDisplayName())) {
                    skuDetails = detail;
                    break;
                }
            }
        }
    }

    /**
     * Both ends of the window are inclusive.
     */
    public boolean isActive() {
        if (data == null || purchased || skuDetails == null) {
            return false;
        }
        long now = getViewModel2(TimeProvider.class).now();
        return data.getStartTime() <= now && now <= data.getEndTime();
    }
}
