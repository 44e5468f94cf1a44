/*
 * Controls two notifications the user can close: a general promo and a connected notice. The
 * general promo is shown at startup until it is dismissed or the account is activated. The
 * connected notice is shown while the account is activated. Dismissal flags live in preferences,
 * and the connected dismissal is stored with whether the license was free at that moment. Startup,
 * authentication, connection and sync events all lead to updateConnectedPromo, which works out
 * visibility again from those preferences and the activation state.
 */
package unnamed;

import com.quanorix.framework.commands.Handler;

public class MyEsetPromoHandler extends MainEventHandler implements BaseCallback {
    public final DismissibleNotification promo = new DismissibleNotification("MY_ESET_PROMO");
    public final LicenseRequest connectedPromo = new LicenseRequest("MY_ESET_CONNECTED");

    public MyEsetPromoHandler() {
        this.promo.addAction(CardModel.Severity.INFORMATION);
        this.promo.setClosableByUser(true);
        this.connectedPromo.setClosableByUser(true);
        this.connectedPromo.addAction(CardModel.Severity.INFORMATION);
    }

    public void dismissConnectedPromo() {
        boolean isFreeLicense = getViewModel2(LicenseState2.class).isFreeLicense();
        getPreferences().put(AppSettings.myEsetConnectedNotificationDismissed, Boolean.TRUE);
        // Storing the license kind lets updateConnectedPromo show the notice again after the
        // license switches between free and paid.
        getPreferences().put(AppSettings.myEsetConnectedNotificationFree, isFreeLicense);
        this.connectedPromo.setShown(false);
    }

    public void dismissPromo() {
        getPreferences().put(AppSettings.myEsetPromoNotificationDismissed, Boolean.TRUE);
        this.promo.setShown(false);
    }

    /**
     * Authenticating hides the general promo for good and clears the connected dismissal, so the
     * connected notification can appear. An account log-in as the anti-theft owner (ANTITHEFT)
     * connects the account too, as onStartup counts it.
     */
    @Handler(declaredIn = PreferenceKeys2.class, key = "${1532}")
    public void onAuthenticated(AssociationType associationType) {
        if (associationType == AssociationType.AUTHENTICATED || associationType == AssociationType.ANTITHEFT) {
            dismissPromo();
            // Resetting this flag lets the connected notice reappear even if the user closed it
            // earlier.
            getPreferences().put(AppSettings.myEsetConnectedNotificationDismissed, Boolean.FALSE);
            updateConnectedPromo();
        }
    }

    @Handler(declaredIn = PreferenceKeys2.class, key = "${1534}")
    public void onConnectedChanged() {
        updateConnectedPromo();
    }

    @Override // unnamed.MainEventHandler
    public void onStartup() {
        super.onStartup();
        if (!Boolean.TRUE.equals(getPreferences().get(AppSettings.myEsetPromoNotificationDismissed))) {
            // An account that is already activated never sees the general promo. The flag is set
            // so that later startups skip this branch entirely.
            if (getRouter(AccountInfo2.class).isActivated()) {
                getPreferences().put(AppSettings.myEsetPromoNotificationDismissed, Boolean.TRUE);
            } else {
                this.promo.setShown(true);
            }
        }
        updateConnectedPromo();
    }

    @Handler(declaredIn = PreferenceKeys2.class, key = "${1476}")
    public void onSyncChanged(LicenseType2 syncState) {
        updateConnectedPromo();
    }

    @Override // unnamed.BaseCallback
    public Class<? extends BaseCallback> getComponentClass() {
        return MyEsetPromoHandler.class;
    }

    @Handler(declaredIn = FeatureKeys.class, key = "${794}")
    public void showConnectedScreen() {
        PageNavigator.openPageKeepStack(WelcomeWizard.class);
    }

    // Shows the connected notification unless it was dismissed for the current license kind
    public final void updateConnectedPromo() {
        boolean isFreeLicense = getViewModel2(LicenseState2.class).isFreeLicense();
        // The stored license kind is read only when the dismissed flag is TRUE. Example: the
        // notice is dismissed while free (stored free=true), then the license becomes paid
        // (isFreeLicense=false). The values differ, so dismissed is false and the notice shows
        // again.
        boolean dismissed = Boolean.TRUE.equals(getPreferences().get(AppSettings.myEsetConnectedNotificationDismissed)) && getPreferences().get(AppSettings.myEsetConnectedNotificationFree).booleanValue() == isFreeLicense;
        boolean connected = getRouter(AccountInfo2.class).isActivated();
        boolean show = connected && !dismissed;
        if (show) {
            // Clearing the flag once the notice is shown means an older dismissal for the other
            // license kind stops counting.
            getPreferences().put(AppSettings.myEsetConnectedNotificationDismissed, Boolean.FALSE);
            this.connectedPromo.setPremiumLicense(!isFreeLicense);
        }
        // This is also called with false, so a disconnected account or a dismissal for the current
        // license kind hides the notice.
        this.connectedPromo.setShown(show);
    }
}
