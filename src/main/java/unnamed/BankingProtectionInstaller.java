package unnamed;

import androidx.annotation.NonNull;

/**
 * Opens the banking protection pages fragment with the given navigator.
 */
public class BankingProtectionInstaller implements FeatureModule3 {
    @Override
    public void open(@NonNull Navigator navigator) {
        navigator.openPage(new BankingProtectionPagesFragment());
    }
}
