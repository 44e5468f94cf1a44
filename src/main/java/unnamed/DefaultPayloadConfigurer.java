/*
 * Feature module whose open call pushes a new ScanContainerFragment through the given Navigator.
 */
package unnamed;

import androidx.annotation.NonNull;

public class DefaultPayloadConfigurer implements FeatureModule3 {
    @Override
    public void open(@NonNull Navigator registry) {
        registry.openPage(new ScanContainerFragment());
    }
}
