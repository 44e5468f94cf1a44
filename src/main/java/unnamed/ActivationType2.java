package unnamed;

/**
 * The "acttype" value of an activation request: a license activated on its own, one bought in
 * the app market, or one associated with the user's account.
 */
public enum ActivationType2 {
    STANDALONE_LICENSE_ACTIVATION("STANDALONE_LICENSE_ACTIVATION"),
    APP_MARKET_LICENSE_ACTIVATION("APP_MARKET_LICENSE_ACTIVATION"),
    ASSOCIATED_LICENSE_ACTIVATION("ASSOCIATED_LICENSE_ACTIVATION");

    public final String value;

    ActivationType2(String value) {
        this.value = value;
    }

    /** The value written into the request. */
    public String getValue() {
        return value;
    }
}
