package unnamed;

/**
 * Builds the filters sent with an activation request: the Google account name, the user's
 * country and the license key; a value not set stays null.
 */
public class RequestFilters {
    /** The filters as built; they no longer change. */
    public static final class Filters {
        public final String accountName;
        public final String country;
        public final String key;

        public Filters(String accountName, String country, String key) {
            this.accountName = accountName;
            this.country = country;
            this.key = key;
        }

        public String getAccountName() {
            return accountName;
        }

        public String getCountry() {
            return country;
        }

        public String getKey() {
            return key;
        }
    }

    public String accountName;
    public String country;
    public String key;

    public RequestFilters setAccountName(String accountName) {
        this.accountName = accountName;
        return this;
    }

    public RequestFilters setCountry(String country) {
        this.country = country;
        return this;
    }

    public RequestFilters setKey(String key) {
        this.key = key;
        return this;
    }

    public Filters build() {
        return new Filters(accountName, country, key);
    }
}
