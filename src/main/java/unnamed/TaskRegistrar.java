/*
 * Feature module whose open step only opens a new PromoCodeWizard page.
 */
package unnamed;

import androidx.annotation.NonNull;

public class TaskRegistrar implements FeatureModule3 {
    @Override
    public void open(@NonNull Navigator registry) {
        registry.openPage(new PromoCodeWizard());
    }
}
