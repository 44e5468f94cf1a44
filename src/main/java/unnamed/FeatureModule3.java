package unnamed;

/**
 * An action that opens or registers pages through the navigator it is given (drawer items,
 * fallback pages, page selectors passed in an intent).
 */
public interface FeatureModule3 {
    void open(Navigator navigator);
}
