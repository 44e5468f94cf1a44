package unnamed;

/**
 * A page part (page controller, toolbar presenter) that its fragment releases when its view is
 * destroyed, dropping its view and listener references.
 */
public interface ReleasableComponent {
    void release();
}
