package unnamed;

import androidx.annotation.NonNull;

/**
 * Registers the banking protection pages fragment with the given feature registry.
 */
public class BankingProtectionInstaller implements FeatureInstaller {
    @Override
    public void install(@NonNull FeatureRegistry featureRegistry) {
        featureRegistry.register(new BankingProtectionPagesFragment());
    }
}
