/*
 * Supplies a non-null instance of the config store type C.
 */
package unnamed;

import androidx.annotation.NonNull;

public interface ComponentProvider3<C extends ConfigStore> {
    @NonNull
    C get();
}
