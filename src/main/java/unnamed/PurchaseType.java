package unnamed;

/**
 * Four purchase kinds: NONE, BUY, SUBS and SUBS_SPECIAL.
 */
public enum PurchaseType {
    NONE,
    BUY,
    SUBS,
    SUBS_SPECIAL
}
