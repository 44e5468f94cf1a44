package unnamed;

/**
 * Marks a component that shows notifications of its own feature (SecurityEnhanceNotifier).
 */
public interface NotificationFeature {
}
