package unnamed;

import androidx.lifecycle.ViewModelProviders;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

import com.quanorix.ems.bankingprotection.ui.animation.ProgressDotAnimation;
import com.quanorix.ems2.tele2.R;

/**
 * Plays a timed three-step progress animation while the real check loads. The result is shown only
 * once the animation has ended and the result has arrived.
 */
public class ScanProgressFragment extends PageCommonFragment implements PageHost, ComponentProvider4 {

    /**
     * Total animation time in ms. It is replaced by EXTRA_SCAN_LENGTH, which also defaults to
     * 2000.
     */
    public int scanLength = 2000;
    public ProgressDotAnimation dotsAnimation;
    public ProgressStep[] progressSteps;
    public boolean isRunning;
    public TextView progressText;
    public ThreatSummary scanResult;

    @Override
    public int getLayoutRes() {
        return R.layout.bp_page_scan;
    }

    @Override
    public boolean onBackPressed() {
        isRunning = false;
        return super.onBackPressed();
    }

    @Override
    public void onCreate(@Nullable final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        scanLength = requireArguments().getInt("EXTRA_SCAN_LENGTH", 2000);

        if (getHostActivity() != null) {
            // The result reaches onScanResult through an observer bound to this page. It may come
            // before or after the animation ends.
            ViewModelProviders.of(getHostActivity()).get(ActivationController.class).loadAsync(requireArguments().getString("WIZARD_PACKAGE_NAME"), (LaunchType) requireArguments().getSerializable("WIZARD_SAFE_LAUNCH_TYPE"))
                    .observe(this, result -> onScanResult(result));
        }

        isRunning = true;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        progressText = view.findViewById(R.id.progress);
        progressSteps = new ProgressStep[]{new ProgressStep(R.string.banking_protection_scan_progress_virus_contamination, view.findViewById(R.id.scan_progress_container_malware)),
                new ProgressStep(R.string.banking_protection_scan_progress_secure_wifi, view.findViewById(R.id.scan_progress_container_network)),
                new ProgressStep(R.string.banking_protection_scan_progress_root_status, view.findViewById(R.id.scan_progress_container_root))};
        dotsAnimation = view.findViewById(R.id.dots_progress);
        // The dot animation spans the whole scan length, not a single step.
        dotsAnimation.setAnimationDuration(scanLength);

        // Starts the first step as soon as the views exist; every later step is scheduled by the
        // one before it.
        showStep(0);
        LocaleUtils.refreshView(view);
    }

    private void advanceStep(int step) {
        showStep(step + 1);
    }

    public final int getStepDuration() {
        // The steps and the final pause share scanLength equally. With 3 steps and 2000 ms, that
        // is 2000 / 4 = 500 ms each, using integer division.
        return scanLength / (progressSteps.length + 1);
    }

    public final void showResult() {
        // Proceeds only when the animation is over and a result is present, so whichever of the
        // two comes last triggers it. Without a result, nothing happens.
        if (!isRunning && scanResult != null) {
            dotsAnimation.setVisibility(View.INVISIBLE);

            if (getHostActivity() != null) {
                ViewModelProviders.of(getHostActivity()).get(ActivationController.class).setNotifications(scanResult.hasThreats());
            }

            progressText.setText(ResourceHelper.getString2(R.string.scanner_state_finished));

            // Holds "finished" on screen for one more step duration before navigating.
            MainThreadExecutor.getInstance().postDelayed(() -> navigateToResult(), getStepDuration());
        }
    }

    public final void navigateToResult() {
        saveResult();
        // Without a presenter, the state is still saved but nothing is delivered.
        if (hasPresenter()) {
            // Activity.RESULT_OK when threats were found, 154 otherwise.
            deliverResult(scanResult.hasThreats() ? Activity.RESULT_OK : 154, scanResult);
        }
    }

    public final void onScanResult(ThreatSummary result) {
        scanResult = result;
        showResult();
    }

    public final void showStep(int step) {
        // Once isRunning is false, pending step callbacks stop advancing.
        if (isRunning) {
            if (step < progressSteps.length) {
                ProgressStep currentStep = progressSteps[step];
                progressText.setText(ResourceHelper.getString2(ProgressStep.getStringRes(currentStep)));
                ImageView stepIcon = ProgressStep.getView(currentStep).findViewById(R.id.progress_icon);
                // The tint marks this step as reached. Earlier steps keep their tint.
                stepIcon.setColorFilter(ResourceHelper.getColor2(R.color.eset_dark_turquoise));

                // Schedules the next index. Indexes 0, 1 and 2 show steps, and 3 ends the run.
                MainThreadExecutor.getInstance().postDelayed(() -> advanceStep(step), getStepDuration());
            } else {
                // Past the last step the run ends here, which lets showResult go ahead once a
                // result exists.
                isRunning = false;
                showResult();
            }
        }
    }

    public final void saveResult() {
        ThreatState state = new ThreatState(scanResult.getKey(), scanResult.getTitle());
        for (ThreatType threat : scanResult.getThreats()) {
            state.addThreat(threat);
            if (threat == ThreatType.VIRUS_CONTAMINATION_RISK) {
                state.setRooted();
            }
        }

        // Copies the flag from the result, whatever threats were found.
        state.setMarked(scanResult.isFlagged());
        if (getHostActivity() != null) {
            ViewModelProviders.of(getHostActivity()).get(ActivationController.class).setState(state);
        }
    }

    /**
     * Pairs a step's label with its container view, whose progress_icon child gets tinted.
     */
    public static class ProgressStep {
        @StringRes
        public final int stringRes;
        public final View view;

        public ProgressStep(@StringRes int stringRes, View view) {
            this.stringRes = stringRes;
            this.view = view;
        }

        public static int getStringRes(ProgressStep step) {
            return step.stringRes;
        }

        public static View getView(ProgressStep step) {
            return step.view;
        }
    }

    /**
     * The PresenterBridge methods below all delegate with this as the page.
     */
    @Override
    public boolean hasPresenter() {
        return PresenterBridge.hasPresenter(this);
    }

    @Override
    public void dismissWithResult(int resultCode) {
        PresenterBridge.dismissWithResult(this, resultCode);
    }

    @Override
    public void cancel() {
        PresenterBridge.cancel(this);
    }

    @Override
    public void deliverResult(int resultCode, Object data) {
        PresenterBridge.deliverResult(this, resultCode, data);
    }

    @Override
    public void saveInstanceState(Bundle outState) {
        PresenterBridge.saveInstanceState(this, outState);
    }

    @Override
    public boolean handleBackPressed() {
        return PresenterBridge.handleBackPressed(this);
    }

    @Override
    public DependencyProvider getEnvironment() {
        return ComponentAccessKt.getEnvironment(this);
    }

    @Override
    public <T extends ComponentEventRouter> T getViewModel2(Class<T> aClass) {
        return (T) ComponentAccessKt.getFeature(this, aClass);
    }

    @Override
    public Context getApplicationContext() {
        return ComponentAccessKt.getAppContext(this);
    }

    @Override
    public <T extends ServiceProvider> T getPresenter(Class<T> aClass) {
        return (T) ComponentAccessKt.getComponent(this, aClass);
    }

    @Override
    public <T extends BaseCallback> T getRouter(Class<T> aClass) {
        return (T) ComponentAccessKt.getModule(this, aClass);
    }
}
