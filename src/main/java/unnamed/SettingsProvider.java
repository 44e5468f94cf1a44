/*
 * View model that returns the promo code info from a config request.
 */
package unnamed;

import androidx.lifecycle.ViewModel;

public class SettingsProvider extends ViewModel {
    public PromoCodeInfo getSettings() {
        return EventBus3.createTask(SettingKeys3.configPromoCodeKey).getResult();
    }
}
