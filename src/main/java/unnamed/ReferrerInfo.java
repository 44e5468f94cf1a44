package unnamed;

/**
 * The install referrer the store reported for this installation: the URL-encoded campaign
 * parameters of the install link (for example utm_source=...&utm_promo_code=...).
 */
public class ReferrerInfo {
    public final String params;

    public ReferrerInfo(String params) {
        this.params = params;
    }

    public String getParams() {
        return params;
    }
}
