/*
 * Singleton that implements nz5 by passing the lz5 container to AbtRegistrar's component factory
 * lambda and returning its result.
 */
package unnamed;

import com.google.firebase.abt.component.AbtRegistrar;

public final class AbtRegistrarComponent implements nz5 {
    public static final AbtRegistrarComponent INSTANCE = new AbtRegistrarComponent();

    public static nz5 getInstance() {
        return INSTANCE;
    }

    @Override
    public Object a(lz5 container) {
        return AbtRegistrar._lambda$getComponents$0(container);
    }
}
