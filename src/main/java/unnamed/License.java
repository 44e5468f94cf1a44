/*
 * Holds one license record and exposes it through the MediaItemInfo accessors, each mapped onto a
 * license field: device id as title, name as subtitle, email as MIME type, product code as path,
 * pricing id as end time, last update as size, and the virtual flag as downloaded. Fields are
 * filled only through the nested LicenseBuilder, which writes into a single License via private
 * setters, and copy() gives a separate instance to rebuild from. The shared EMPTY and UNVERIFIED
 * constants are made once at class load and recognised by identity. Equality depends only on the
 * key's text and the transferred flag.
 */
package unnamed;

import java.util.TimeZone;

/**
 * Provides info about a license.
 */
public class License implements MediaItemInfo {


    /**
     * Built with no fields set, so its key is null and equals can match it only by identity.
     */
    public static final  License EMPTY = new LicenseBuilder().build();
    /**
     * Assigned in the static block below; its valid date makes getStartTime return the same
     * far-future value that isSelected and isPlaying test for.
     */
    public static final  License UNVERIFIED;
    private String                     name, email, productCode, deviceId, userId, description, subscriptionType;
    /**
     * pricingId, lastUpdate and lastCheck start at 0; getEdition treats a pricing id of 0 as no
     * match.
     */
    private long                       pricingId  = 0, lastUpdate = 0, lastCheck = 0, validDate;
    private int                        flags, quantity;
    private int                        version;
    private boolean                    virtual, expired, transferred;
    private LicenseStatus              status;
    private LicenseType                licenseType;
    /**
     * These two defaults stay until the builder supplies real names; isSelected and isPlaying
     * compare typeName with SUBSCRIPTION, which the default never equals.
     */
    private String                     typeName         = "TYPE_UNDEFINED";
    private String                     statusName       = "STATUS_UNDEFINED";
    /**
     * Compared and hashed by its toString text, not by reference.
     */
    private ContentNode                key;

    static {
        LicenseBuilder unverifiedBuilder = new LicenseBuilder();
        unverifiedBuilder.withEmail("N/A");
        unverifiedBuilder.withProductCode("N/A");
        unverifiedBuilder.withName("N/A");
        unverifiedBuilder.withPricingId(0);
        unverifiedBuilder.withLastUpdate(0);
        unverifiedBuilder.withDescription("Unverified");
        unverifiedBuilder.withStatus(LicenseStatus.ACTIVE);
        // The value is already the last second of a UTC day, so if Clock.startOfDay returns that
        // day's first millisecond, getStartTime maps it to itself: 253402214400000 + 86400000 -
        // 1000 = 253402300799000.
        unverifiedBuilder.withValidDate(253402300799000L); //31 dec 9999 23:59:59
        UNVERIFIED = unverifiedBuilder.build();
    }


    public License() {
    }


    private void setName(String name) {
        this.name = name;
    }

    @Override
    public String getSubtitle() {
        return name;
    }

    public boolean isTransferred() {
        return transferred;
    }

    public void setTransferred(boolean transferred) {
        this.transferred = transferred;
    }

    public ContentNode getKey() {
        return this.key;
    }

    private void setKey(ContentNode key) {
        this.key = key;
    }

    @Override
    public String getTitle() {
        return deviceId;
    }

    private void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    /**
     * Last second (23:59:59) of the valid day in UTC.
     */
    @Override
    public long getStartTime() {
        // Adds one day of milliseconds (86400000) to the day's start and subtracts 1000, landing
        // on 23:59:59.000 of the same UTC day whatever time of day validDate held.
        return Clock.startOfDay(validDate, TimeZone.getTimeZone("UTC")) + 86400000 - 1000;
    }

    public boolean isNonEmpty() {
        // With equals as written, EMPTY.equals(this) is true only when this is EMPTY itself, whose
        // key is null; so the result is false just for EMPTY and true for every other instance.
        return !EMPTY.equals(this) || key != null;
    }

    @Override
    public String getMimeType() {
        return email;
    }

    public String getUserId() {
        return userId;
    }

    private void setUserId(String userId) {
        this.userId = userId;
    }

    @Override
    public long getSize() {
        return lastUpdate;
    }

    @Override
    public long getEndTime() {
        return pricingId;
    }

    @Override
    public String getPath() {
        return productCode;
    }

    @Override
    public boolean isSelected() {
        // True for flag value 16, for a license valid through the far-future sentinel, or for a
        // SUBSCRIPTION type name; any one of them suffices.
        return FlagUtils.hasFlag(flags, 16) || getStartTime() == 253402300799000L
                || "SUBSCRIPTION".equals(getTypeName());
    }

    @Override
    public boolean isLocked() {
        return licenseType == LicenseType.NFR;
    }

    @Override
    public boolean isFavorite() {
        // Tested with FlagUtils against flag value 8; isAvailable uses 1 and isSelected and
        // isPlaying use 16 from the same flags int.
        return FlagUtils.hasFlag(flags, 8);
    }

    public long getLastCheck() {
        return lastCheck;
    }

    public int getQuantity() {
        return quantity;
    }

    private void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    @Override
    public boolean isDownloaded() {
        return virtual;
    }

    public LicenseStatus getStatus() {
        return status;
    }

    public String getTypeName() {
        return typeName;
    }

    private void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }

        if (obj == null){
            return false;
        }

        if (!(obj instanceof License)) {
            return false;
        }

        License second = (License) obj;
        // A missing key on either side makes two distinct instances unequal even when every other
        // field matches; only the identity check above can still succeed.
        if ((this.getKey() == null) || (second.getKey() == null)){
            return false;
        }

        // Keys are matched by their string form, so separate ContentNode objects with the same
        // text count as equal.
        if (!this.getKey().toString().equals(second.getKey().toString())) {
            return false;
        }

        // Same key text but a different transferred state gives two unequal licenses.
        if (this.isTransferred() != second.isTransferred()) {
            return false;
        }

        return true;
    }

    @Override
    public int hashCode() {
        // Mixes name, description, quantity and key text with the usual 31 multiplier; a null
        // string or key contributes 0.
        int hashResult = name != null ? name.hashCode() : 0;
        hashResult = 31 * hashResult + (description != null ? description.hashCode() : 0);
        hashResult = 31 * hashResult + quantity;
        hashResult = 31 * hashResult + (key != null ? key.toString().hashCode() : 0);
        return hashResult;
    }

    public String getDescription() {
        return description;
    }

    private void setDescription(String description) {
        this.description = description;
    }

    private void setStatusName(String statusName) {
        this.statusName = statusName;
    }

    /**
     * Gets the edition of the license by matching the pricing id against the prices provided by
     * {@link RemoteConfig}. If no price matches, UNKNOWN is returned.
     *
     * @return license edition corresponding to the pricing id.
     */
    @Deprecated
    public unnamed.LicenseType getEdition() {
        unnamed.LicenseType type = unnamed.LicenseType.UNKNOWN;

        // A pricing id of 0 never matches a configured price. PREMIUM is checked first, so if both
        // legacy prices are equal the result is PREMIUM.
        if ((getEndTime() != 0) &&
                (getEndTime() == RemoteConfig.getInstance().getPremiumPriceLegacy(unnamed.LicenseType.PREMIUM))) {
            type = unnamed.LicenseType.PREMIUM;
        } else if ((getEndTime() != 0) &&
                (getEndTime() == RemoteConfig.getInstance().getPremiumPriceLegacy(unnamed.LicenseType.FREE))) {
            type = unnamed.LicenseType.FREE;
        }
        return type;
    }

    @Override
    public String toString() {
        // Identity comparisons: a copy of EMPTY or UNVERIFIED falls through to the later branches,
        // so for example a keyless non-virtual copy prints an empty string.
        if (this == EMPTY) {
            return "EMPTY license";
        } else if (this == UNVERIFIED) {
            return "UNVERIFIED license";
        } else if (isDownloaded()) {
            return "VIRTUAL license";
        } else {
            return  (key != null) ?
                key.getTitle() : "";
        }
    }

    public int getFlags() {
        return flags;
    }

    private void setFlags(int flags) {
        this.flags = flags;
    }

    @Override
    public boolean isAvailable() {
        return FlagUtils.hasFlag(flags, 1);
    }

    @Override
    public boolean isVisible() {
        return licenseType == LicenseType.TRIAL;
    }

    @Override
    public boolean isPlaying() {
        // Shares the flag-16 and SUBSCRIPTION tests with isSelected but requires a valid date
        // before the sentinel, so a subscription valid through year 9999 is selected but not
        // playing.
        return (FlagUtils.hasFlag(flags, 16) || "SUBSCRIPTION".equals(getTypeName()))
                && (getStartTime() < 253402300799000L);
    }

    public int getVersion() {
        return version;
    }

    private void setVersion(int version) {
        this.version = version;
    }

    public boolean isExpired() {
        return expired;
    }

    public String getSubscriptionType() {
        return subscriptionType;
    }

    private void setSubscriptionType(String subscriptionType) {
        this.subscriptionType = subscriptionType;
    }

    private void setLastUpdate(long lastUpdate) {
        this.lastUpdate = lastUpdate;
    }

    private void setValidDate(long validDate) {
        this.validDate = validDate;
    }

    private void setPricingId(long pricingId) {
        this.pricingId = pricingId;
    }

    private void setLastCheck(long lastCheck) {
        this.lastCheck = lastCheck;
    }

    private void setProductCode(String productCode) {
        this.productCode = productCode;
    }

    private void setEmail(String email) {
        this.email = email;
    }

    private void setStatus(LicenseStatus status) {
        this.status = status;
    }

    private void setVirtual(boolean virtual) {
        this.virtual = virtual;
    }

    private void setLicenseType(LicenseType licenseType) {
        this.licenseType = licenseType;
    }

    public boolean isFullPaid() {
        return licenseType == LicenseType.FULL_PAID;
    }


    public static License fromLicense(MediaItemInfo product) {
        LicenseBuilder builder = new LicenseBuilder();
        // A non-null placeholder key lets equals and hashCode work on the result; the virtual flag
        // makes toString print VIRTUAL license and isDownloaded return true.
        builder.withKey(XmlElement.EMPTY_NODE);
        builder.withName(product.getSubtitle());
        builder.withEmail(product.getMimeType());
        builder.withProductCode(product.getPath());
        // The source's start time becomes the valid date, and getStartTime later re-derives the
        // end of that UTC day from it.
        builder.withValidDate(product.getStartTime());
        builder.withPricingId(product.getEndTime());
        builder.withLastUpdate(product.getSize());
        builder.withVirtual(true);
        builder.withStatus(LicenseStatus.ACTIVE);

        return builder.build();
    }

    public License copy() {
        // Field-by-field copy; the key ContentNode reference and the strings are shared with this
        // instance, while primitive and enum fields are copied by value.
        License copiedLicense = new License();
        copiedLicense.setKey(key);
        copiedLicense.setName(name);
        copiedLicense.setEmail(email);
        copiedLicense.setProductCode(productCode);
        copiedLicense.setUserId(userId);
        copiedLicense.setPricingId(pricingId);
        copiedLicense.setLastUpdate(lastUpdate);
        copiedLicense.setLastCheck(lastCheck);
        copiedLicense.setSubscriptionType(subscriptionType);
        copiedLicense.setLicenseType(licenseType);
        copiedLicense.setValidDate(validDate);
        copiedLicense.setFlags(flags);
        copiedLicense.setQuantity(quantity);
        copiedLicense.setDescription(description);
        copiedLicense.setTypeName(typeName);
        copiedLicense.setStatusName(statusName);
        copiedLicense.setVirtual(virtual);
        copiedLicense.setStatus(status);
        copiedLicense.setVersion(version);
        // expired and transferred are assigned directly; expired has no setter of its own.
        copiedLicense.expired = expired;
        copiedLicense.transferred = transferred;
        return copiedLicense;
    }

    public enum LicenseType {
        FULL_PAID("FULL_PAID"), TRIAL("TRIAL"), NFR("NFR");

        private final String value;

        LicenseType(String name) {
            this.value = name;
        }

        public static LicenseType fromValue(String value) {
            // Starts as null, so an unmatched or null value returns null rather than a default
            // constant.
            LicenseType licenseType = null;
            for (LicenseType type : LicenseType.values()) {
                if (type.value.equals(value)) {
                    licenseType = type;
                }
            }
            return licenseType;
        }
    }

    public enum LicenseStatus {
        ACTIVE("ACTIVE"), EXTENDED_PERIOD("EXTENDED_PERIOD"), EXPIRED("EXPIRED"), UNKNOWN("UNKNOWN");

        private final String value;

        LicenseStatus(String name) {
            this.value = name;
        }

        public static LicenseStatus fromValue(String value) {
            // Unlike LicenseType.fromValue, an unmatched or null value falls back to UNKNOWN
            // instead of null.
            LicenseStatus status = UNKNOWN;
            for (LicenseStatus statusEnum : LicenseStatus.values()) {
                if (statusEnum.value.equals(value)) {
                    status = statusEnum;
                }
            }
            return status;
        }
    }

    /**
     * Mutates one License created up front; each with call returns this for chaining.
     */
    public static class LicenseBuilder {
        private License license;

        public LicenseBuilder() {
            license = new License();
        }

        public LicenseBuilder(License license) {
            // Works on a copy, so the passed license is left unchanged by later with calls.
            this.license = license.copy();
        }

        /**
         * Returns the same instance on every call without copying, so with calls made after build
         * still change the license already handed out.
         */
        public License build() {
            return license;
        }

        public LicenseBuilder withDeviceId(String deviceId) {
            license.setDeviceId(deviceId);
            return this;
        }

        public LicenseBuilder withLastUpdate(long lastUpdate) {
            license.setLastUpdate(lastUpdate);
            return this;
        }

        public LicenseBuilder withValidDate(long validDate) {
            license.setValidDate(validDate);
            return this;
        }

        public LicenseBuilder withFlags(int flags) {
            license.setFlags(flags);
            return this;
        }

        /**
         * Takes a boxed Boolean that is unboxed for the setter, so passing null throws
         * NullPointerException.
         */
        public LicenseBuilder withVirtual(Boolean virtual) {
            license.setVirtual(virtual);
            return this;
        }

        public LicenseBuilder withKey(ContentNode key) {
            license.setKey(key);
            return this;
        }

        public LicenseBuilder withDescription(String description) {
            license.setDescription(description);
            return this;
        }

        public LicenseBuilder withStatusName(String statusName) {
            license.setStatusName(statusName);
            return this;
        }

        public LicenseBuilder withTypeName(String typeName) {
            license.setTypeName(typeName);
            return this;
        }

        public LicenseBuilder withSubscriptionType(String subscriptionType) {
            license.setSubscriptionType(subscriptionType);
            return this;
        }

        public LicenseBuilder withLastCheck(long lastCheck) {
            license.setLastCheck(lastCheck);
            return this;
        }

        public LicenseBuilder withProductCode(String productCode) {
            license.setProductCode(productCode);
            return this;
        }

        public LicenseBuilder withPricingId(long pricingId) {
            license.setPricingId(pricingId);
            return this;
        }

        public LicenseBuilder withUserId(String userId) {
            license.setUserId(userId);
            return this;
        }

        public LicenseBuilder withName(String licenseName) {
            license.setName(licenseName);
            return this;
        }

        public LicenseBuilder withLicenseType(LicenseType type) {
            license.setLicenseType(type);
            return this;
        }

        public LicenseBuilder withQuantity(int quantity) {
            license.setQuantity(quantity);
            return this;
        }

        public LicenseBuilder withStatus(LicenseStatus status) {
            license.setStatus(status);
            return this;
        }

        public LicenseBuilder withVersion(int version) {
            license.setVersion(version);
            return this;
        }


        public LicenseBuilder withEmail(String email) {
            license.setEmail(email);
            return this;
        }
    }

}
