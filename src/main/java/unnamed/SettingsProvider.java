package unnamed;

public class SettingsProvider extends KeyedResourceHolder {
    public PromoCodeInfo getSettings() {
        // Any result other than a PromoCodeInfo (or null) throws ClassCastException.
        return (PromoCodeInfo) EventBus3.createTask(SettingKeys3.promoCodeInfoKey).getResult();
    }
}
