package unnamed;

import android.util.Pair;

/**
 * Commands between the promo page (PromoViewModel) and the feature item list
 * (FeatureItemsPresenter): the state interval to load and the stored promo flag.
 */
public class FeatureCommands extends RequestFactory {

    public interface Keys {
        String INTERVAL_NAME = "${795}";
        String FLAG_UPDATE_NAME = "${796}";
        String FLAG_STATE_NAME = "${797}";
        String REFRESH_NAME = "FEATURE_REFRESH";
    }

    /**
     * Loads the item states of a time range (start and end in milliseconds).
     */
    public static final Setting<Pair, ConfigValue> intervalRequest = new Setting<>(Keys.INTERVAL_NAME, Pair.class, ConfigValue.class, true);

    public static final Setting<Boolean, ConfigValue> flagUpdate = new Setting<>(Keys.FLAG_UPDATE_NAME, Boolean.class, ConfigValue.class, true);

    public static final Setting<ConfigValue, Boolean> flagState = new Setting<>(Keys.FLAG_STATE_NAME, ConfigValue.class, Boolean.class, true);

    public static final CommandType<ConfigValue> refresh = newDefaultRequest(Keys.REFRESH_NAME);
}
