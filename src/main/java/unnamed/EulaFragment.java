/*
 * Shows an attention card asking the user to accept the license and privacy terms. onPrepare
 * subscribes to the lock state: a true value hides the card. Any other value re-checks which EULA
 * variant applies, and shows the card only if that variant's EULA is not yet accepted.
 */
package unnamed;

public class EulaFragment extends AbstractFeatureHandler implements BaseCallback {
    public DismissibleNotification eulaNotification;

    public EulaFragment() {
        DismissibleNotification notification = new DismissibleNotification("EULA_AND_PRIVACY_NOTIFICATION");
        notification.addAction(CardModel.Severity.ATTENTION);
        eulaNotification = notification;
    }

    @Override
    public void onPrepare() {
        super.onPrepare();
        // observeForever has no lifecycle owner, so this observer stays registered after the
        // handler itself is no longer used.
        getRouter(LockStateController.class).observeLockState().observeForever(status -> onEulaStatusChanged(status));
    }

    public final void updateNotification() {
        // Only ever shows the card; hiding happens in onEulaStatusChanged. Variants other than the
        // two checked here leave the card as it is.
        if (isEnabledByFlag()) {
            EulaAcceptance secret = getRouter(LockStateController.class).getSecret();
            String variant = secret.getVariant();
            if (!variant.equals("EULA-HOM-EMSSTAN")) {
                if (variant.equals("EULA-HOM-EMSSTOR") && !secret.isAccepted(EulaVariantProvider.STORE_EULA)) {
                    showNotification();
                }
            } else if (!secret.isAccepted(EulaVariantProvider.STANDARD_EULA)) {
                showNotification();
            }
        }
    }

    private void onEulaStatusChanged(Boolean bool) {
        if (Boolean.TRUE.equals(bool)) {
            hideNotification();
        } else {
            updateNotification();
        }
    }

    public void openEulaScreen() {
        PageNavigator.openPageKeepStack(StepRegistrar.class);
    }

    public final void showNotification() {
        this.eulaNotification.setShown(true);
    }

    public final void hideNotification() {
        this.eulaNotification.setShown(false);
    }

    @Override
    public Class<? extends BaseCallback> getComponentClass() {
        return EulaFragment.class;
    }
}
