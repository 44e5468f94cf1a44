/*
 * Counts authorization attempts and turns the callbacks into events started through
 * WizardNavigator.wizardPage(). setProgress and setStatus both increase either the fingerprint
 * counter or the screen counter. setProgress then reports an authorization event carrying both
 * counts and resets them. setStatus reports unauthorized access and keeps the counts. Each of the
 * four show methods starts a ProtectEvent carrying only the package name.
 */
package unnamed;

import androidx.annotation.NonNull;

public class IntruderAlertHandler implements MessageView, Registrable {
    /**
     * These are running counts since the last reported authorization, and only resetCounters sets
     * them back to zero.
     */
    public int fingerprintAttempts = 0;
    public int screenAttempts = 0;

    /**
     * Maps 1 to PIN, 2 to PATTERN and 3 to FINGERPRINT. Any other value gives UNKNOWN; for
     * example, toAuthType(5) gives UNKNOWN.
     */
    public final Object toAuthType(int type) {
        AuthorizationEvent.AuthType authType = AuthorizationEvent.AuthType.UNKNOWN;
        if (type != 1) {
            if (type != 2) {
                return type != 3 ? authType : AuthorizationEvent.AuthType.FINGERPRINT;
            }
            return AuthorizationEvent.AuthType.PATTERN;
        }
        return AuthorizationEvent.AuthType.PIN;
    }

    public final IntruderAlert getSecuritySettings() {
        return ServiceLocator2.getManager(IntruderAlert.class);
    }

    public final void reportAuthorization(int authType) {
        // The confirmation event is sent only when the IntruderAlert manager is enabled. The
        // authorization event below is sent either way.
        if (getSecuritySettings().isEnabled()) {
            WizardNavigator.wizardPage().start(ProtectEvent.INTRUDER_ALERT_CONFIRMED);
        }
        WizardNavigator.WizardPageBuilder builder = WizardNavigator.wizardPage();
        builder.put("Authorization type", toAuthType(authType));
        builder.put("Fingerprint attempts count", this.fingerprintAttempts);
        builder.put("Screen attempts count", this.screenAttempts);
        builder.start(new AuthorizationEvent());
        // The counters are cleared only after they have gone into the event, so the event's counts
        // include the current attempt.
        resetCounters();
    }

    public final void reportUnauthorizedAccess() {
        WizardNavigator.wizardPage().start(ProtectEvent.UNAUTHORIZED_ACCESS_IDENTIFIED);
    }

    public final void resetCounters() {
        this.screenAttempts = 0;
        this.fingerprintAttempts = 0;
    }

    // Type 3 is a fingerprint attempt, anything else an on-screen attempt
    @Override
    public void setProgress(int authType) {
        // Example: setStatus(1) twice, then setProgress(1), reports a screen count of 3 and a
        // fingerprint count of 0, after which both return to 0.
        if (3 == authType) {
            this.fingerprintAttempts++;
        } else {
            this.screenAttempts++;
        }
        reportAuthorization(authType);
    }

    @Override
    public void setStatus(int authType) {
        if (3 == authType) {
            this.fingerprintAttempts++;
        } else {
            this.screenAttempts++;
        }
        reportUnauthorizedAccess();
    }

    @Override
    public void showError(@NonNull String packageName) {
        WizardNavigator.WizardPageBuilder builder = WizardNavigator.wizardPage();
        builder.put("Package name", packageName);
        builder.start(ProtectEvent.PROTECTED_APPLICATION_ADDED);
    }

    @Override
    public void showInfo(@NonNull String packageName) {
        WizardNavigator.WizardPageBuilder builder = WizardNavigator.wizardPage();
        builder.put("Package name", packageName);
        builder.start(ProtectEvent.PROTECTED_APPLICATION_LOCKED);
    }

    @Override
    public void showMessage(@NonNull String packageName) {
        WizardNavigator.WizardPageBuilder builder = WizardNavigator.wizardPage();
        builder.put("Package name", packageName);
        builder.start(ProtectEvent.PROTECTED_APPLICATION_REMOVED);
    }

    @Override
    public void showWarning(@NonNull String packageName) {
        WizardNavigator.WizardPageBuilder builder = WizardNavigator.wizardPage();
        builder.put("Package name", packageName);
        builder.start(ProtectEvent.SUGGESTION_DIALOG_PROTECT_APP);
    }

    @Override
    public Class<? extends BaseCallback> getComponentClass() {
        // The component is registered under the MessageView interface rather than under this
        // class.
        return MessageView.class;
    }
}
