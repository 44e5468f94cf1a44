/*
 * Chooses the DataSource implementation for the store name in AppSettings3. A fixed, unmodifiable
 * table maps store names to classes, and createProvider instantiates the matching class by
 * reflection. ServiceRegistry2.getInstance() is the result whenever no class matches or
 * construction fails.
 */
package unnamed;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class ProviderFactory4 {
    /**
     * Filled once in the static initializer with eighteen entries and wrapped unmodifiable, so
     * calling put on it throws UnsupportedOperationException.
     */
    public static final Map<String, Class<? extends DataSource>> providerClasses;

    static {
        Map<String, Class<? extends DataSource>> providers = new HashMap<>();
        providers.put("GooglePlay", AppModuleInitializer.class);
        providers.put("Airtel", FeatureModuleRegistration.class);
        providers.put("Amazon", AmazonModuleRegistration.class);
        providers.put("Web", ServiceModuleInitializer.class);
        providers.put("Orange", OrangeModuleRegistration.class);
        providers.put("Telekom", AppModule.class);
        providers.put("Beeline", ModuleRegistrar.class);
        providers.put("BeelineKZ", BeelineKzModuleRegistration.class);
        providers.put("WebJapan", ModuleRegistrar5.class);
        providers.put("Tele2", Tele2ModuleRegistration.class);
        providers.put("Tele2_KZ", ModuleRegistration.class);
        providers.put("O2_SK", FeatureRegistrar.class);
        providers.put("Megafon", FeatureRegistrationModule.class);
        providers.put("Mts", ComponentRegistrar.class);
        providers.put("Mts_BY", AppModuleRegistrar.class);
        providers.put("Bezeq", BezeqModuleRegistration.class);
        providers.put("EMag", AppModuleSetup.class);
        providers.put("Partner", PartnerModuleRegistration.class);
        providerClasses = Collections.unmodifiableMap(providers);
    }

    public AppSettings3 settings;

    public ProviderFactory4(AppSettings3 settings) {
        this.settings = settings;
    }

    /**
     * Fetches the fallback first so every failure path still returns it. A null or unknown
     * storeName misses the HashMap and only logs a message. A matched class needs an accessible
     * no-argument constructor; any Throwable from newInstance, including one thrown inside the
     * constructor, is logged and the fallback is kept.
     */
    public DataSource createProvider() {
        DataSource provider = ServiceRegistry2.getInstance();
        Class<? extends DataSource> providerClass = (Class) providerClasses.get(this.settings.storeName);
        if (providerClass != null) {
            try {
                provider = (DataSource)providerClass.newInstance();
            } catch (Throwable e) {
                Logger3.logException(ProviderFactory4.class, "${1335}", e);
            }
        } else {
            Logger3.logMessage(ProviderFactory4.class, "${1336}");
        }

        return provider;
    }
}
