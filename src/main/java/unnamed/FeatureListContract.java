package unnamed;

import java.util.List;

/**
 * Supplies the features shown on the dashboard, in display order.
 */
public interface FeatureListContract extends BaseCallback {
    List<FeatureType> buildFeatureList();
}
