package unnamed;

/**
 * Remembers which protection features the user has visited and when the dashboard's feature
 * card was last closed, so the card offers features not visited yet and stays away for a while
 * after it was closed.
 */
public class ProtectionFeatureTracker extends ComponentBase {
    /** Names of the visited features, comma separated. */
    public static final Preference<String> visitedFeatures =
            SettingKeyFactory.createSettingKey("VISITED_PROTECTION_FEATURES", String.class, "");
    /** Time (ms) the feature card was last closed, 0 if never. */
    public static final Preference<Long> featureCardDismissedAt =
            SettingKeyFactory.createSettingKey("FEATURE_CARD_DISMISSED_AT", Long.class, 0L);

    /**
     * Records that the user opened the feature's page; each feature is recorded once.
     */
    public void trackFeatureVisit(FeatureType feature) {
        String visited = SettingsAccess2.getValue(visitedFeatures);
        if (!isVisited(visited, feature)) {
            SettingsAccess2.putValue(visitedFeatures, visited.isEmpty() ? feature.name() : visited + "," + feature.name());
        }
    }

    public static boolean isVisited(String visited, FeatureType feature) {
        for (String name : visited.split(",")) {
            if (name.equals(feature.name())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Records when the user closed the feature card.
     */
    public void recordDismissal(long time) {
        SettingsAccess2.putValue(featureCardDismissedAt, time);
    }
}
