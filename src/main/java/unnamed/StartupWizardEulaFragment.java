package unnamed;

import android.app.Activity;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.view.View;

import androidx.annotation.Nullable;

import com.quanorix.ems.gui.aura.custom_views.AuraSpinnerLikeTextView;
import com.quanorix.ems.guipages.bottombars.EmsButtonsBottomBar;
import com.quanorix.ems2.tele2.R;

public class StartupWizardEulaFragment extends StartupWizardPage {

    public OptionSelectionPresenter languageViewModel;
    public CountryViewModel countryViewModel;
    public AuraSpinnerLikeTextView languageSpinner;
    public AuraSpinnerLikeTextView countrySpinner;
    /**
     * Kept in a field so one listener instance is handed to SpanClickHandler.
     */
    public final StringCallback linkClickListener = this::onLinkClicked;

    @Override
    public void onRightAction() {
        dismissWithResult(Activity.RESULT_OK);
    }

    /**
     * The back button is hidden on this page.
     */
    @Override
    public boolean isBackButtonVisible() {
        return false;
    }

    private void onCountrySpinnerClicked(View view) {
        // Request code 101 must match the country branch in onFragmentResult.
        new CountryPickerDialog().showChild(this, 101);
    }

    private void onLanguageSpinnerClicked(View view) {
        // Request code 100 must match the language branch in onFragmentResult.
        LanguageSelectionFragment.newInstance(languageViewModel.getCurrentOption()).showChild(this, 100);
    }

    /**
     * "EULA" closes the page with RESULT_FIRST_USER, which is distinct from the RESULT_OK that
     * onRightAction sends. "PRIVACY_POLICY" opens its page through the event bus. Any other tag is
     * ignored.
     */
    public final void onLinkClicked(String tag) {
        if ("EULA".equals(tag)) {
            dismissWithResult(Activity.RESULT_FIRST_USER);
        } else if ("PRIVACY_POLICY".equals(tag)) {
            EventBus3.createTaskWithParams(SettingKeys3.pagePathKey, PageArguments.PRIVACY_POLICY);
        }
    }

    /**
     * Only the right button, labelled "Next", is shown. The left button is hidden.
     */
    public final void setupButtons() {
        ((EmsButtonsBottomBar) getBottomBarView()).setRightButtonText(ResourceHelper.getString2(R.string.common_next));

        ((EmsButtonsBottomBar) getBottomBarView()).setRightButtonVisible(true);
        ((EmsButtonsBottomBar) getBottomBarView()).setLeftButtonVisible(false);
    }

    public final void setupEulaText() {
        getTitleView().setText(ResourceHelper.getString2(R.string.startup_wizard_welcome));


        SpanClickHandler spanClickHandler = new SpanClickHandler();
        spanClickHandler.setListener(linkClickListener);

        SpannableString spannableString = new SpannableString(ResourceHelper.getCharSequence(R.string.eula_and_privacy_accept_v2));
        spanClickHandler.applyTo(spannableString);

        getDescriptionView().setText(spannableString);
        // Without LinkMovementMethod, the clickable spans in the text would not receive taps.
        getDescriptionView().setMovementMethod(LinkMovementMethod.getInstance());

        getDetailView().setVisibility(View.GONE);
    }

    public final void setupSpinners(View view) {
        countrySpinner = view.findViewById(R.id.spinner_country);
        countrySpinner.setOnClickListener(this::onCountrySpinnerClicked);
        countrySpinner.setText(ResourceHelper.getString2(countryViewModel.getSelectedCountryResId()));

        languageSpinner = view.findViewById(R.id.spinner_language);
        // With a single language, both the spinner and its label are hidden and no click listener
        // is set.
        if (languageViewModel.getAvailableOptions().size() == 1) {
            languageSpinner.setVisibility(View.GONE);
            view.findViewById(R.id.spinner_language_label).setVisibility(View.GONE);
        } else {
            languageSpinner.setOnClickListener(this::onLanguageSpinnerClicked);
            languageSpinner.setText(ResourceHelper.getString2(languageViewModel.getSelectedIndex()));
        }
    }

    // *********************************************************************************************
    // Setup UI components
    // *********************************************************************************************

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The view models used here are created in onCreate, which runs before this method.
        setupSpinners(view);
        setupEulaText();
        setupButtons();

        LocaleUtils.refreshView(view);
    }

    @Override
    public void onFragmentResult(int requestCode, int resultCode, @Nullable Bundle data) {
        super.onFragmentResult(requestCode, resultCode, data);
        if (Activity.RESULT_OK == resultCode) {
            // A language result is used only when data is present. Submitting the option emits on
            // the observed selection, which restarts the UI.
            if (100 == requestCode && data != null) {
                languageViewModel.submitOption(data.getString("KEY_SELECTED_LOCAL_CODE"));
            } else if (101 == requestCode) {
                // The country text is re-read from the view model; the result bundle is not used.
                countrySpinner.setText(ResourceHelper.getString2(countryViewModel.getSelectedCountryResId()));
            }
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        languageViewModel = getViewModel(OptionSelectionPresenter.class);
        // Every emitted option restarts the UI for the language change. The observer follows this
        // fragment's lifecycle.
        languageViewModel.getSelectedOption().observe(this, option -> PageNavigator.restartForLanguageChange(null));

        countryViewModel = getViewModel(CountryViewModel.class);
    }

    @Override
    public int getContentLayout() {
        return R.layout.startup_wizard_accept_eula_page;
    }
}
