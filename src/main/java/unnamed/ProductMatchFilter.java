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
    public boolean matches(Object obj) {
        // Anything that is not an ActivityLogItem never matches.
        return obj instanceof ActivityLogItem ? key.equals(((ActivityLogItem) obj).getRecord().getType().getCategory()) : false;
    }
}
