package unnamed;

import java.util.Collections;
import java.util.List;

/**
 * Product configuration of a product that ships its own language list and premium switch: the base
 * of this product's defaults (BaseSettings, SettingsRegistry2), as PremiumStatusPage reads
 * PREMIUM_ENABLED from them unconditionally. A defaults class that is not one of these offers
 * English only (LanguageSettings).
 */
public abstract class ProductConfigModule extends SettingsCache {
    /** Language codes the product offers, the default one first; key "languages", ";"-separated. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static final ConfigSetting<List<String>> AVAILABLE_LANGUAGES =
            new ConfigSetting<List<String>>((Class) List.class, Collections.<String>emptyList());
    /** Off unless the configuration turns it on. */
    public static final ConfigSetting<Boolean> PREMIUM_ENABLED = new ConfigSetting<>(Boolean.class, Boolean.FALSE);

    public ProductConfigModule(SettingsReader reader) {
        super(reader);
        registerValue(AVAILABLE_LANGUAGES, StringUtils2.splitToList(reader.getString("languages", ""), ";"));
        loadBoolean(PREMIUM_ENABLED, "premium_enabled");
    }
}
