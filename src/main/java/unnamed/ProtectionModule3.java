/*
 * Dagger module with static providers: the int bound under the SCHEMA_VERSION name comes from
 * ServiceComponent2.VERSION, and the unqualified CacheConfig binding is always
 * CacheConfig.DEFAULT.
 */
package unnamed;

import dagger.Module;
import dagger.Provides;

import javax.inject.Named;

@Module
public abstract class ProtectionModule3 {

    @Provides
    @Named("SCHEMA_VERSION")
    public static int provideSchemaVersion() {
        return ServiceComponent2.VERSION;
    }

    @Provides
    public static CacheConfig provideDefaultConfig() {
        return CacheConfig.DEFAULT;
    }


}
