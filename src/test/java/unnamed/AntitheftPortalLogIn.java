package unnamed;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.quanorix.ems2.tele2.AppStartSetUp;

/**
 * The state the anti-theft's handlers (@PremiumMode, @PortalActive) run behind: an active premium
 * licence handed to the licence manager (AppStartSetUp.activateLicense), then the account and seat
 * as the portal log-in's end stores them (CredentialsSettings.saveCredentials,
 * AssociationRequester.storeAssociation) and anti-theft turned on as the portal's answer to the
 * enable request turns it on (AntitheftFeature.finishEnabling).
 */
public final class AntitheftPortalLogIn {

    private AntitheftPortalLogIn() {
    }

    /** Waits for the app's start and leaves it activated, logged in to the portal, anti-theft on. */
    public static AntitheftFeature logIn() throws InterruptedException {
        AppStartSetUp.activateLicense();
        return portalLogIn();
    }

    /** The portal log-in's and the enable request's part alone, on the started app. */
    public static AntitheftFeature portalLogIn() {
        HandlerRegistry registry = ServiceLocator2.get(HandlerRegistry.class);
        ((LicenseActivationController) registry.findComponent(AccountInfo2.class)).activationModel
                .saveCredentials(new Credentials("user@example.com", "secret", true));
        PropertyStoreAdapter store = AppComponentRegistry.getInstance().get(PropertyStoreAdapter.class);
        store.put(AppSettings2.ecpSeatId, "1");
        store.put(AppSettings2.ecpAuthorizationState, 3);
        store.put(AppSettings2.ecpDeviceName, "Phone");
        AntitheftFeature antitheft = (AntitheftFeature) registry.findComponent(MainScreenState.class);
        antitheft.setEnabled(true);
        shadowOf(Looper.getMainLooper()).idle();
        return antitheft;
    }
}
