// Stand-in for the Amazon Appstore's in-app purchasing, which is not rebuilt. The Amazon build's buy
// buttons (LicensePremiumPresenter.openPremiumPage, openRenewPage) ask the store for the premium and
// the renewal purchase; this store's Amazon account pays nothing, so every purchase ends unpaid and
// the store reports the purchase error through the billing progress (${1480}). Nothing is bought and
// no premium activation (${694}) is sent. AmazonModuleRegistration registers it when billing is on.
package amazonstore;

import com.quanorix.framework.commands.Handler;

import unnamed.BillingSettings;
import unnamed.BuyViewModel;
import unnamed.CommandHandler;
import unnamed.EventBus3;
import unnamed.PreferenceKeys2;

public class AmazonStore implements CommandHandler {

    @Handler(declaredIn = BillingSettings.class, key = "${711}")
    public void purchasePremium() {
        reportUnpaid();
    }

    @Handler(declaredIn = BillingSettings.class, key = "${713}")
    public void purchaseRenewal() {
        reportUnpaid();
    }

    private void reportUnpaid() {
        EventBus3.postWithParams(PreferenceKeys2.INTEGER_SETTING, BuyViewModel.STATE_ERROR);
    }
}
