/*
 * First page of a sample-submission form. It shows file path and email fields prefilled from the
 * arguments, lets the user pick a file through a child page, and on Next returns both values as
 * the page result. formValidator enables the Next button from two checks: a file check (non-blank,
 * an existing regular file, at most 64 MiB) and an email check that accepts blank or a valid
 * address. Host behaviour such as the action bar, bottom bar, back handling and result delivery is
 * passed to helper classes with this page.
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

import java.io.File;

@AnalyticsName("Submit sample - Introductory")
public class SubmitSampleIntroductoryPage extends PageCommonFragment
        implements PageHost, BottomBarHost, ActionBarProvider {
    /**
     * Combines the two field validators and reports overall validity to its listeners.
     */
    public final ConditionList formValidator = new ConditionList();
    public AuraEditText filePathField;
    public AuraEditText emailField;

    /**
     * Both values are saved as instance state and delivered with RESULT_OK under the same keys the
     * page reads from its arguments.
     */
    private void onSubmitClicked(View v) {
        Bundle resultData = new Bundle();
        resultData.putString("path", filePathField.getText().toString());
        resultData.putString("email", emailField.getText().toString());

        saveInstanceState(resultData);
        deliverResult(Activity.RESULT_OK, resultData);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        EmsActionBar actionBar = (EmsActionBar) getContainer();
        actionBar.setTitle(R.string.user_samples_menu);

        view.findViewById(R.id.select_file).setOnClickListener(this::onSelectFileClicked);

        filePathField = view.findViewById(R.id.file);
        emailField = view.findViewById(R.id.email);

        // getArguments must be non-null here; a missing key simply leaves the field with no text.
        filePathField.setText(getArguments().getString("path"));
        emailField.setText(getArguments().getString("email"));

        // Must follow the findViewById calls, because the validators keep the two field references
        // and the bottom bar must already exist.
        setupValidation();
        setupBottomBar();
    }

    @Override
    public void onFragmentResult(int requestCode, int resultCode, @Nullable Bundle result) {
        super.onFragmentResult(requestCode, resultCode, result);

        // 100 is the request code set in onSelectFileClicked; a null result leaves the current
        // path unchanged.
        if (requestCode == 100 && result != null) {
            filePathField.setText(result.getString("path"));
        }
    }

    public final void setupBottomBar() {
        ((EmsButtonsBottomBar) getBottomBarView()).setRightButtonText(R.string.common_next);
        ((EmsButtonsBottomBar) getBottomBarView()).setRightClickListener(
                this::onSubmitClicked);
    }

    public final void setupValidation() {
        FieldValidator samplePathValidator = new FieldValidator(filePathField, this::isValidSampleFile);
        formValidator.addCondition(samplePathValidator);

        // Email is optional: a blank value passes, and any other value must satisfy
        // TextValidators.EMAIL.
        formValidator.addCondition(new FieldValidator(emailField, email -> StringUtils2.isBlank(email) || TextValidators.EMAIL.isValid(email)));
        // The listener receives the combined validity and sets the Next button's enabled state;
        // refresh evaluates once, so the button starts right for the prefilled values.
        formValidator.addListener(((EmsButtonsBottomBar) getBottomBarView()).getRightButton()::setEnabled);
        formValidator.refresh();
    }

    private boolean isValidSampleFile(String filePath) {
        // Cleared first so a path that becomes valid loses its old message; a blank path fails
        // without any error text.
        filePathField.setError("");

        boolean rc = !StringUtils2.isBlank(filePath);

        if (rc) {
            File file = new File(filePath);
            if (!file.exists() || !file.isFile()) {
                filePathField.setError(getContext().getString(R.string.user_samples_file_does_not_exit));
                rc = false;
            } else if (file.length() > (1024 * 1024 * 64)) {  // 64 MiB size limit
                filePathField.setError(getContext().getString(R.string.user_samples_big_file));
                rc = false;
            }
        }
        return rc;
    }

    private void onSelectFileClicked(View v) {
        // Opened as a child with request code 100, which onFragmentResult matches to fill in the
        // chosen path.
        final SelectAppPage sampleFileSelectPage = new SelectAppPage();
        sampleFileSelectPage.showChild(this, 100);
    }

    @Override
    public boolean hasPresenter() {
        return PresenterBridge.hasPresenter(this);
    }

    @Override
    public void dismissWithResult(int mode) {
        PresenterBridge.dismissWithResult(this, mode);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.submit_sample_introductory_page;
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
    public void saveInstanceState(Bundle state) {
        PresenterBridge.saveInstanceState(this, state);
    }

    @Override
    public boolean handleBackPressed() {
        return PresenterBridge.handleBackPressed(this);
    }
}
