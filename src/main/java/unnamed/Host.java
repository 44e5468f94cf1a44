package unnamed;

/**
 * Where the activation pages are opened from: the startup wizard, the license page or a purchase.
 * PageConfig carries it, and the activation flows choose their pages by it.
 */
public enum Host {
    STARTUP,
    LICENSE,
    BUY
}
