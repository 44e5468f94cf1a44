/*
 * Opens a fresh PromoCodeWizard2 page on the given navigator each time open is called.
 */
package unnamed;

import androidx.annotation.NonNull;

public class DefaultModuleConfigurer implements FeatureModule3 {

    @Override
    public void open(@NonNull Navigator serviceRegistry) {
        serviceRegistry.openPage(new PromoCodeWizard2());
    }
}
