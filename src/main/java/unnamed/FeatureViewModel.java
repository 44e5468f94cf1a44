package unnamed;

import androidx.lifecycle.ViewModel;

/**
 * Tells the safe launcher whether banking protection is on; when it is off the launcher opens the
 * main page instead.
 */
public class FeatureViewModel extends ViewModel implements ComponentProvider4 {

    public boolean isEnabled() {
        return getRouter(PaymentProtectionFeature.class).isEnabled();
    }
}
