package unnamed;

/**
 * The premium status the dashboard shows: licence type, whether premium (and its network
 * protection) is active, whether the subscription renews, the current discount (from a special
 * offer when one applies) and the number of threats. Built by PremiumStatusReporter from what the
 * licence code and the offers report; immutable.
 */
public class PremiumState {
    public final LicenseType2 licenseType;
    public final boolean premium;
    public final boolean networkSafe;
    public final boolean autoRenew;
    public final boolean filterApplied;
    public final int discount;
    public final int count;

    public PremiumState(Builder builder) {
        this.licenseType = builder.licenseType;
        this.premium = builder.premium;
        this.networkSafe = builder.networkSafe;
        this.autoRenew = builder.autoRenew;
        this.filterApplied = builder.filterApplied;
        this.discount = builder.discount;
        this.count = builder.count;
    }

    public LicenseType2 getLicenseType() {
        return licenseType;
    }

    public boolean isPremium() {
        return premium;
    }

    public boolean isNetworkSafe() {
        return networkSafe;
    }

    public boolean isAutoRenew() {
        return autoRenew;
    }

    /**
     * Whether the discount comes from a special offer.
     */
    public boolean isFilterApplied() {
        return filterApplied;
    }

    public int getDiscount() {
        return discount;
    }

    public int getCount() {
        return count;
    }

    public static class Builder {
        public LicenseType2 licenseType = LicenseType2.UNDEFINED;
        public boolean premium;
        public boolean networkSafe;
        public boolean autoRenew;
        public boolean filterApplied;
        public int discount;
        public int count;

        public Builder setLicenseType(LicenseType2 licenseType) {
            this.licenseType = licenseType;
            return this;
        }

        public Builder setPremium(boolean premium) {
            this.premium = premium;
            return this;
        }

        public Builder setNetworkSafe(boolean networkSafe) {
            this.networkSafe = networkSafe;
            return this;
        }

        public Builder setAutoRenew(boolean autoRenew) {
            this.autoRenew = autoRenew;
            return this;
        }

        public Builder setFilterApplied(boolean filterApplied) {
            this.filterApplied = filterApplied;
            return this;
        }

        public Builder setDiscount(int discount) {
            this.discount = discount;
            return this;
        }

        public Builder setCount(int count) {
            this.count = count;
            return this;
        }

        public PremiumState build() {
            return new PremiumState(this);
        }
    }
}
