/*
 * Matches only activity log items whose record type falls in the given category; any other object,
 * including null, never matches.
 */
package unnamed;

public class ProductMatchFilter extends ToggleBase {
    public final ProtectionCategory key;

    public ProductMatchFilter(ProtectionCategory key) {
        this.key = key;
    }

    public ProtectionCategory getKey() {
        return key;
    }

    @Override
    public boolean matches(Object item) {
        return item instanceof ActivityLogItem ? key.equals(((ActivityLogItem) item).getRecord().getType().getCategory()) : false;
    }
}
