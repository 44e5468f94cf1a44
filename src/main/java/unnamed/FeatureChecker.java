/*
 * Callback contract answering whether a named feature is enabled.
 */
package unnamed;

public interface FeatureChecker extends BaseCallback {
    boolean isFeatureEnabled(String featureName);
}
