/*
 * Opens upgrade pages when asked, but only while isEnabledByFlag is true. showEisUpgrade opens the
 * fragment with the arguments of newInstance(true). showUpgradeScreen picks a screen from the
 * edition type. onUpgradeAction chooses between these two by source and then passes the link to
 * the deeplink campaign handler.
 */
package unnamed;

import android.net.Uri;

public class UpgradeHandler extends AbstractFeatureHandler implements BaseCallback {

    public final void showEisUpgrade() {
        if (isEnabledByFlag()) {
            // A fragment instance is created only to take its arguments. The navigator opens the
            // page with them and keeps the back stack.
            PageNavigator.openPageKeepStackWithArgs(UpgradeToPremiumFragment2.class, UpgradeToPremiumFragment2.newInstance(true).getArguments());
        }
    }

    public final void showUpgradeScreen() {
        // Nothing opens when the flag is off or a premium licence (paid or trial) is in force. The
        // offer type picks the screen, and any other type shows nothing.
        if (isEnabledByFlag() && ActiveUser.isPremiumRequired()) {
            // For example, TRIAL and TRIAL_WITH_EIS both open the trial offer screen.
            PremiumOfferType mode = getRouter(EditionResolver.class).getEditionType();
            switch (mode) {
                case TRIAL:
                case TRIAL_WITH_EIS:
                    PageNavigator.openPageKeepStack(TrialOfferScreen.class);
                    return;
                case DEFAULT:
                    PageNavigator.openPageKeepStack(PremiumUpgradeScreen.class);
                    return;
                case DEFAULT_WITH_EIS:
                    PageNavigator.openPageKeepStack(PremiumUpgradeFragment.class);
                    return;
                default:
                    return;
            }
        }
    }

    public void onUpgradeAction(UpgradeSource upgradeSource, Uri data) {
        // The deeplink is handled after the show call even when the flag stopped any page from
        // opening. Any other source does nothing and leaves the link unhandled.
        switch (upgradeSource) {
            case UPGRADE:
                showUpgradeScreen();
                getRouter(DeeplinkCampaignHandler.class).handleDeeplink(data);
                return;
            case EIS_UPGRADE:
                showEisUpgrade();
                getRouter(DeeplinkCampaignHandler.class).handleDeeplink(data);
                return;
            default:
                return;
        }
    }

    /**
     * Returns this handler's own class as the component key.
     */
    @Override
    public Class<? extends BaseCallback> getComponentClass() {
        return UpgradeHandler.class;
    }
}
