/*
 * A form for describing a sample file: three text fields prefilled from the fragment arguments and
 * a Send button that is enabled only while the signs field is non-empty. Sending builds a
 * SampleSubmission from the path and email arguments plus the typed text. It passes that to the
 * view model and returns the text to the caller. onCreate fetches the view model before any view
 * exists.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.quanorix.commontools.core.module.modules.analytics.AnalyticsName;
import com.quanorix.ems.gui.aura.custom_views.AuraEditText;
import com.quanorix.ems.guipages.actionbars.EmsActionBar;
import com.quanorix.ems.guipages.bottombars.EmsButtonsBottomBar;
import com.quanorix.ems2.tele2.R;

@AnalyticsName("Submit Sample")
public class SubmitSamplePage extends PageCommonFragment implements PageHost, BottomBarHost, ActionBarHost {
    public SampleSubmitViewModel viewModel;
    public final ConditionList formValidator = new ConditionList();
    public AuraEditText originInput;
    public AuraEditText signsInput;
    public AuraEditText notesInput;

    private void submitSample(View view) {
        // Path and email are read from the arguments at send time, not stored earlier.
        String path = getArguments().getString("path");
        String email = getArguments().getString("email");
        String symptoms = signsInput.getText().toString();
        String origin = originInput.getText().toString();
        String notes = notesInput.getText().toString();
        SampleSubmission submission = new SampleSubmission(path, email);
        submission.setDetails(origin, symptoms, notes);
        viewModel.submit(submission);
        // The text is saved under the same keys that onViewCreated reads from the arguments, so
        // the bundle matches the prefill layout.
        Bundle bundle = new Bundle();
        bundle.putString("symptoms", symptoms);
        bundle.putString("origin", origin);
        bundle.putString("notes", notes);
        saveInstanceState(bundle);
        // RESULT_OK and the bundle go through PresenterBridge after submit has been called.
        deliverResult(Activity.RESULT_OK, bundle);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle bundle) {
        super.onViewCreated(view, bundle);
        signsInput = (AuraEditText) view.findViewById(R.id.signs);
        originInput = (AuraEditText) view.findViewById(R.id.origin);
        notesInput = (AuraEditText) view.findViewById(R.id.notes);
        signsInput.setText(getArguments().getString("symptoms"));
        originInput.setText(getArguments().getString("origin"));
        notesInput.setText(getArguments().getString("notes"));
        // Must follow the findViewById calls, because setupValidation wraps signsInput, which is
        // null until it is bound here.
        setupBottomBar();
        setupValidation();
        ((EmsActionBar) getContainer()).setTitle(R.string.user_samples_add_file_header);
    }

    @Override
    public void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        viewModel = getViewModel(SampleSubmitViewModel.class);
    }

    public final void setupBottomBar() {
        ((EmsButtonsBottomBar) getBottomBarView()).setRightButtonText(R.string.common_send);
        ((EmsButtonsBottomBar) getBottomBarView()).setRightClickListener(view -> this.submitSample(view));
    }

    public final void setupValidation() {
        // Only the signs field is required. Origin and notes may be empty.
        formValidator.addCondition(new FieldValidator(signsInput, TextValidators.NOT_EMPTY));
        // The listener is attached before refresh, so the Send button's enabled state tracks the
        // condition from the start.
        formValidator.addListener(((EmsButtonsBottomBar) getBottomBarView()).getRightButton()::setEnabled);
        formValidator.refresh();
    }

    @Override
    public boolean hasPresenter() {
        // This method and the interface methods below delegate to static helpers, passing this
        // page.
        return PresenterBridge.hasPresenter(this);
    }

    @Override
    public void dismissWithResult(int code) {
        PresenterBridge.dismissWithResult(this, code);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.submit_sample_page;
    }

    @Override
    public void cancel() {
        PresenterBridge.cancel(this);
    }

    @Override
    public void deliverResult(int code, Object result) {
        PresenterBridge.deliverResult(this, code, result);
    }

    @Override
    public ViewGroup createView(Context context) {
        return ActionBarFactory.createContainer(this, context);
    }

    @Override
    public EmsActionBar createActionBar(Context context) {
        return ActionBarFactory.createActionBar(this, context);
    }

    @Override
    public ViewGroup createContentView(Context context) {
        return BottomBarFactory.createContainer(this, context);
    }

    @Override
    public EmsButtonsBottomBar createBottomBar(Context context) {
        return BottomBarFactory.createBottomBar(this, context);
    }

    @Override
    public ViewGroup getBottomBarView() {
        return BottomBarAccessor.getBottomBar(this);
    }

    @Override
    public ViewGroup getContainer() {
        return PageRootHelper.getRootViewGroup(this);
    }

    @Override
    public void saveInstanceState(Bundle bundle) {
        PresenterBridge.saveInstanceState(this, bundle);
    }

    @Override
    public boolean handleBackPressed() {
        return PresenterBridge.handleBackPressed(this);
    }
}
