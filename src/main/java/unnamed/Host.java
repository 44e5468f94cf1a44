package unnamed;

/**
 * Where the activation pages are opened from: the startup wizard, the license page or a purchase,
 * or an activation that is shown inside another page (inline) or on a page of its own (standalone).
 * PageConfig carries it, and the activation flows choose their pages by it: ActivationFlow2 runs
 * the inline and standalone activations as an ActivationStepFlow, the others as an ActivationFlow.
 */
public enum Host {
    STARTUP,
    LICENSE,
    BUY,
    INLINE_ACTIVATION,
    STANDALONE_ACTIVATION
}
