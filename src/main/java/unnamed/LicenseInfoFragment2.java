package unnamed;

import android.view.View;

/**
 * The licence information page (LicenseInfoPage) with the three button actions that the first
 * commit's click forwarders call: ForwardingClickListener (refresh), ClickForwarder (renew refresh)
 * and ViewClickForwarder2 (trial). Written from those callers and from LicenseInfoPage, whose layout
 * holds the retry and free-trial buttons; the trial goes through the licence code, so it stays as
 * locked as that code keeps it.
 */
public class LicenseInfoFragment2 extends LicenseInfoPage {

    /**
     * Syncs the licence again, as the page's error button does (syncing state, progress, activation).
     */
    public final void triggerRefreshClick(View view) {
        showSyncingState();
    }

    /**
     * A licence renewed elsewhere (store, portal) shows after a new sync: the same as a refresh.
     */
    public final void triggerRenewRefreshClick(View view) {
        triggerRefreshClick(view);
    }

    /**
     * Asks the licence code for the trial activation, as the wizard's trial page (TrialActivationPage)
     * does; a changed licence reaches the page through its licence observers (refreshLicenseInfo).
     */
    public final void triggerTrialClick(View view) {
        EventBus3.createTaskWithContext(LicenseActivationTypes.TRIAL_ACTIVATION, PreferenceKeys.listKey,
                new ActivationEvent(ActivationEvent.Source.FRONTEND_ACTIVATION, null, "ID_TRIAL_ACTIVATION_STEP"));
    }
}
