/*
 * Runs the banking-protection wizard with four pages (Wi-Fi, root, antivirus, scan) driven by
 * ActivationController. onCreate reads the package name and launch type from the fragment
 * arguments. When the flow ends, onEvent saves the result, marks it delivered and branches on the
 * result code. Depending on the code, it finishes the host, launches the package safely, lists
 * unresolved threats or opens wireless settings. If no result was delivered, onStop sends code 155
 * down the same path. findScreen takes the state machine from the host activity's ViewModel store.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.quanorix.ems.bankingprotection.ui.BankingProtectionLockActivity;

public class BankingWizardFragment extends WizardFragment implements ComponentProvider4 {
    /**
     * Replaced by the arguments bundle in onCreate when one exists. It is also the pages' initial
     * args and what onEvent saves, so the flags written into it reach both.
     */
    public Bundle mExtras = new Bundle();
    public String mNetworkPackageName;
    public LaunchType mSafeLaunchType;

    /**
     * Set by every onEvent call. While it is false, onStop fires the interrupted event, so that
     * path runs at most once.
     */
    public boolean mResultDelivered = false;

    @Override
    public Class<? extends StateMachine> getStateMachineClass() {
        return ActivationController.class;
    }

    @Override
    public void initSteps() {
        addPage(WizardSections.WIFI, WifiResolvePage::new);
        addPage(WizardSections.ROOT, BankingProtectionRootPage::new);
        addPage(WizardSections.ANTIVIRUS, BankingProtectionResolveFragment::new);
        addPage(WizardSections.SCAN, ScanProgressFragment::new);
    }

    @Override
    public void onEvent(int resultCode, Object result) {
        // Saved before any branch, so even the interrupted code 155 records the extras, including
        // the Interrupted flag.
        WizardResultSaver.saveResult(mSafeLaunchType, mExtras);

        mResultDelivered = true;
        // Code 155 only finishes the host: it does no launch-entry reset and no logging.
        if (resultCode == 155) {
            getHostActivity().finish();
        } else {
            // For safe launches the tracker entry is reset before branching. UNSAFE_LAUNCH resets
            // it after the branches instead.
            if (mSafeLaunchType != LaunchType.UNSAFE_LAUNCH) {
                getRouter(AppLaunchTracker.class).resetEntry(mNetworkPackageName);
            }
            // Codes 154 and -1 count as success and log the safe launch. Unless the launch was
            // unsafe, step 801 is forwarded and the package is launched safely.
            if (resultCode == 154 || resultCode == -1) {
                findScreen(ActivationController.class).logSafeLaunch();

                if (mSafeLaunchType != LaunchType.UNSAFE_LAUNCH) {
                    getViewModel2(ScanEventForwarder.class).forwardStep(801);
                    //launch safe
                    getRouter(AppLaunchTracker.class).launchSafe(mNetworkPackageName);
                }
                //finish the wizard
                if (mSafeLaunchType != LaunchType.SAFE_LAUNCHER_IN_APP) {
                    // Reached outside SAFE_LAUNCHER_IN_APP mode only; that mode keeps the host
                    // activity open after success.
                    getHostActivity().finish();
                }
            } else if (resultCode == 152) {
                //show unresolved threats screens
                UnresolvedThreatsPage listInfectionsPage = new UnresolvedThreatsPage();
                // Sets what happens once the threat list empties: a safe launch just finishes the
                // host, while an unsafe launch opens the lock screen with the wizard-finished
                // intent.
                if (mSafeLaunchType != LaunchType.UNSAFE_LAUNCH) {
                    listInfectionsPage.setEmptyListener(this::finishHost);
                } else {
                    listInfectionsPage.setEmptyListener(this::startLockScreen);
                }
                getNavigatorHost().openPage(listInfectionsPage);
            } else {
                // Code 153 opens wireless settings and leaves the host open. Code 0 finishes the
                // host except in in-app launcher mode. Any other code leaves the host as it is.
                if (resultCode == 153) {
                    //open wifi settings
                    SettingsIntents.openWirelessSettings();
                } else if (resultCode == 0 && mSafeLaunchType != LaunchType.SAFE_LAUNCHER_IN_APP) {
                    getHostActivity().finish();
                }
            }
            // Runs for every code except 155, so unsafe launches always get their entry reset
            // last.
            if (mSafeLaunchType == LaunchType.UNSAFE_LAUNCH) {
                getRouter(AppLaunchTracker.class).resetEntry(mNetworkPackageName);
            }
        }
    }

    private void finishHost() {
        getHostActivity().finish();
    }

    private void startLockScreen() {
        getHostActivity().startActivity(BankingProtectionLockActivity.createWizardFinishedIntent(getHostActivity()));
    }

    @Override
    public Object getInitialArgs() {
        return mExtras;
    }

    @Override
    public void onStop() {
        super.onStop();
        // Flags the extras as interrupted and closes the wizard through code 155. Because onEvent
        // sets mResultDelivered, a later onStop does nothing.
        if (!mResultDelivered) {
            mExtras.putBoolean("Interrupted", true);
            onEvent(155, null);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        // Without arguments, mExtras stays an empty bundle, and the package name and launch type
        // stay null. A null type passes every "not UNSAFE_LAUNCH" and "not SAFE_LAUNCHER_IN_APP"
        // check in onEvent.
        if (args != null) {
            mExtras = args;
            mNetworkPackageName = mExtras.getString("WIZARD_PACKAGE_NAME");
            mSafeLaunchType = (LaunchType) mExtras.getSerializable("WIZARD_SAFE_LAUNCH_TYPE");
            // Written back into the extras so the pages, which receive mExtras as initial args,
            // can read the unsafe mode as a plain flag.
            mExtras.putBoolean("WIZARD_MODE_UNSAFE_LAUNCH", mSafeLaunchType == LaunchType.UNSAFE_LAUNCH);
        }
    }

    @Override
    public DependencyProvider getEnvironment() {
        return ComponentAccessKt.getEnvironment(this);
    }

    @Override
    public <T extends ComponentEventRouter> T getViewModel2(Class<T> c) {
        return (T) ComponentAccessKt.getFeature(this, c);
    }

    @Override
    public Context getApplicationContext() {
        return ComponentAccessKt.getAppContext(this);
    }

    @Override
    public <T extends ServiceProvider> T getPresenter(Class<T> c) {
        return (T) ComponentAccessKt.getComponent(this, c);
    }

    @Override
    public <T extends BaseCallback> T getRouter(Class<T> c) {
        return (T) ComponentAccessKt.getModule(this, c);
    }

    /**
     * The wizard's state machine as its pages hold it: they take it from the host activity
     * (ScanProgressFragment keeps the check's state there for logSafeLaunch).
     */
    public final <T extends StateMachine> T findScreen(Class<T> cls) {
        return androidx.lifecycle.ViewModelProviders.of(getHostActivity()).get(cls);
    }

    /**
     * Keys under which initSteps registers each wizard page.
     */
    public interface WizardSections {
        String WIFI = "WIFI";
        String ROOT = "ROOT";
        String ANTIVIRUS = "ANTIVIRUS";
        String SCAN = "SCAN";
    }

}
