/*
 * Gives access to a ViewModelProvider.Factory through getBilling.
 */
package unnamed;

import androidx.lifecycle.ViewModelProvider;

public interface BillingProvider {

    ViewModelProvider.Factory getBilling();
}
