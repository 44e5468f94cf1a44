/*
 * Debug page that loads mock licenses and shows the current license state. Quick buttons call
 * activateLicenseType with a fixed status and flags value, while Save builds a license from the
 * license selector, renew-period selector, date field and special-offer box. Both paths switch the
 * controller to offline mode, build license XML with LicenseFileBuilder, load it through
 * MockLicenseHelper and then refresh the text fields from the controller. The original-license
 * button leaves offline mode again, and a seat-id dialog starts a background activation. onCreate
 * must run before onViewCreated, because every handler uses the controller fetched there.
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.quanorix.ems.guipages.actionbars.EmsActionBar;
import com.quanorix.ems2.tele2.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;

public class LicenseDebugFragment extends PageCommonFragment implements ActionBarProvider {
    public LicenseController licenseRepository;
    /**
     * Renew-period selector, shown only while the subscription license is selected.
     */
    public ToggleTextItem<String> subscriptionTypeSpinner;
    /**
     * Display text of the chosen license; the getters compare it with resource strings to derive
     * the status, code and type.
     */
    public String selectedLicense;
    public String renewPeriod;
    /**
     * Starts at the current time; onViewCreated moves it ahead and the date picker overwrites its
     * date.
     */
    public Calendar expirationCalendar = Calendar.getInstance();
    public TextView licenseText;
    public TextView seatText;
    public TextView virtualText;
    public TextView licenseIdText;
    public TextView licenseStatusText;
    public TextView productCodeText;
    public TextView productNameText;
    public TextView dateSpinnerText;
    public TextView licenseTypeText;
    public TextView licensePublicIdText;
    public TextView expirationDateText;
    public TextView expirationWarningText;
    public TextView customerEmailText;
    public CheckBox specialOfferCheckBox;
    public Button originalLicenseButton;
    public View licenseSettingsView;
    /**
     * Created on first use and reused on later shows.
     */
    public DatePickerFragment datePickerDialog;

    /**
     * Both defaults are display strings; the setup methods assign them again when the view is
     * built.
     */
    public LicenseDebugFragment() {
        selectedLicense = ResourceHelper.getString2(R.string.debug_license_free);
        renewPeriod = ResourceHelper.getString2(R.string.debug_renew_every_month);
    }

    private void onLicenseSelected(int position, String value) {
        // Position 0 is the "choose one" hint, so picking it leaves the selection unchanged.
        if (position != 0) {
            selectedLicense = value;
            ToggleTextItem spinner = subscriptionTypeSpinner;
            boolean isSubscription = value.equals(ResourceHelper.getString2(R.string.debug_license_subscription));
            byte visibility = 0;
            if (!isSubscription) {
                // 8 is View.GONE and 0 is View.VISIBLE, so any license other than the subscription
                // hides the renew-period selector.
                visibility = 8;
            }

            spinner.setVisibilityValue(visibility);
        }
    }

    /**
     * Choices for the quick buttons; activateLicenseType maps each one to a license type, status
     * and flags value.
     */
    public enum LicenseType {
        FREE,
        TRIAL,
        PREMIUM,
        AUTO_RENEWAL,
        SUBSCRIPTION;
    }


    /**
     * Checking the box hides both the settings view and the special-offer box (GONE); unchecking
     * shows both again.
     */
    private void onRemoveAllLicensesToggled(CompoundButton button, boolean removeAll) {
        View settingsView = licenseSettingsView;
        byte offerVisibility = 8;
        byte settingsVisibility;
        if (removeAll) {
            settingsVisibility = 8;
        } else {
            settingsVisibility = 0;
        }

        settingsView.setVisibility(settingsVisibility);
        CheckBox offerCheckBox = specialOfferCheckBox;
        if (!removeAll) {
            offerVisibility = 0;
        }

        offerCheckBox.setVisibility(offerVisibility);
    }

    private void onRenewPeriodSelected(int position, String value) {
        // Position 0 is the hint and is ignored, keeping the previous period.
        if (position != 0) {
            renewPeriod = value;
        }

    }

    private void onFreeLicenseClicked(View view) {
        activateLicenseType(LicenseType.FREE);
    }

    private void onTrialLicenseClicked(View view) {
        activateLicenseType(LicenseType.TRIAL);
    }

    private void onPremiumLicenseClicked(View view) {
        activateLicenseType(LicenseType.PREMIUM);
    }

    private void onAutoRenewalLicenseClicked(View view) {
        activateLicenseType(LicenseType.AUTO_RENEWAL);
    }

    private void onSubscriptionLicenseClicked(View view) {
        activateLicenseType(LicenseType.SUBSCRIPTION);
    }

    private void onSaveClicked(View view) {
        // Offline mode is enabled first, then the license is loaded and the offer posted, and the
        // views are refreshed before the controller recomputes its status.
        licenseRepository.enableOfflineMode();
        saveLicense();
        updateSpecialOffer();
        refreshLicenseInfo();
        refreshSpecialOffer();
        licenseRepository.refreshLicenseStatus();
        Toast.makeText(this.c(), ResourceHelper.getHtml(R.string.debug_mocked_license_loaded), Toast.LENGTH_SHORT).show();
    }

    /**
     * A tap on the license selector text activates a subscription license at once, just like the
     * subscription button.
     */
    private void onSubscriptionTypeClicked(View view) {
        activateLicenseType(LicenseType.SUBSCRIPTION);
    }

    private void onDateClicked(View view) {
        showDatePicker();
    }

    private void onOriginalLicenseClicked(View view) {
        // Leaves offline mode and refreshes the views before asking the controller to refresh and
        // reset its status.
        licenseRepository.disableOfflineMode();
        refreshSpecialOffer();
        refreshLicenseInfo();
        licenseRepository.refreshLicenseStatus();
        licenseRepository.resetStatus();
        Toast.makeText(this.c(), ResourceHelper.getHtml(R.string.debug_original_license_loaded), Toast.LENGTH_SHORT).show();
    }

    private void onGetLicenseClicked(View view) {
        showSeatIdDialog();
    }

    private void onDateSet(int year, int month, int day) {
        // Calendar.set keeps the time of day; the rewritten field text is what later activations
        // read as the expiration.
        this.expirationCalendar.set(year, month, day);
        this.updateDateText();
    }

    private void onSeatIdEntered(EditText view, DialogInterface dialog, int which) {
        // The text may be empty and is passed on unchanged.
        String seatId = view.getText().toString();
        licenseRepository.startBackgroundActivation(seatId);
    }

    public final void updateDateText() {
        // The US locale keeps the digits and separators fixed whatever the device locale is.
        String formattedDate = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date(this.expirationCalendar.getTimeInMillis()));

        // This field text is returned by getDateSpinnerText, so it becomes the expiration passed
        // to activateLicense.
        dateSpinnerText.setText(StringUtils2.formatWith(false, formattedDate));
    }

    public final void setCustomerEmail(String email) {
        customerEmailText.setText(email);
    }

    public final void setExpirationDate(String date) {
        expirationDateText.setText(date);
    }

    public final void setProductName(String name) {
        productNameText.setText(name);
    }

    public final void setPublicId(String publicIdMaybe) {
        // The seat text, not the public id text, turns red when the id is exactly "N/A" and black
        // otherwise.
        if (!StringUtils2.isBlank(publicIdMaybe) && publicIdMaybe.equals("N/A")) {
            seatText.setTextColor(ResourceHelper.getColor2(R.color.debug_red));
        } else {
            seatText.setTextColor(ResourceHelper.getColor2(R.color.debug_black));
        }

        licensePublicIdText.setText(publicIdMaybe);
    }

    public final void setLicenseId(String license) {
        licenseIdText.setText(license);
    }

    public final void setLicenseStatus(String status) {
        licenseStatusText.setText(status);
    }

    public final void setProductCode(String code) {
        productCodeText.setText(code);
    }

    public final void setSeatId(String seatId) {
        // A blank seat id shows a fixed message in red instead of the value.
        if (StringUtils2.isBlank(seatId)) {
            seatText.setText("Seat id is null or empty");
            seatText.setTextColor(ResourceHelper.getColor2(R.color.debug_red));
        } else {
            seatText.setText(seatId);
            seatText.setTextColor(ResourceHelper.getColor2(R.color.debug_black));
        }
    }

    public final void setExpirationWarning(String warning) {
        expirationWarningText.setText(warning);
    }

    /**
     * Colors the seat text by the flag; in refreshLicenseInfo, setSeatId runs afterwards and sets
     * that color again, so its color is the one shown.
     */
    public final void setVirtualLicense(boolean isVirtual) {
        virtualText.setText(String.valueOf(isVirtual));
        int color;
        if (isVirtual) {
            color = R.color.debug_red;
        } else {
            color = R.color.debug_black;
        }

        seatText.setTextColor(ResourceHelper.getColor2(color));
    }

    public final void setLicenseText(String text) {
        licenseText.setText(text);
    }

    public final void setLicenseType(String type) {
        licenseTypeText.setText(type);
    }

    /**
     * Index 0 is the hint, so list positions follow the order of the adds; the selection is set to
     * the free license, which also resets selectedLicense.
     */
    public final void setupLicenseSpinner(View fragmentView) {
        List<String> licenseNames = new LinkedList();
        licenseNames.add(ResourceHelper.getString2(R.string.common_choose_one));
        licenseNames.add(ResourceHelper.getString2(R.string.debug_license_free));
        licenseNames.add(ResourceHelper.getString2(R.string.debug_license_trial));
        licenseNames.add(ResourceHelper.getString2(R.string.debug_license_premium));
        licenseNames.add(ResourceHelper.getString2(R.string.debug_license_nfr));
        licenseNames.add(ResourceHelper.getString2(R.string.debug_license_auto_renewal));
        licenseNames.add(ResourceHelper.getString2(R.string.debug_license_subscription));
        licenseNames.add(ResourceHelper.getString2(R.string.debug_license_msp));
        licenseNames.add(ResourceHelper.getString2(R.string.debug_license_unverified));

        ToggleTextItem licenseSpinner = new ToggleTextItem<>();
        licenseSpinner.bindView(fragmentView.findViewById(R.id.license_selector));
        licenseSpinner.setItems(licenseNames);
        licenseSpinner.setHintRes(R.string.common_choose_one);
        licenseSpinner.setSelectedItem(this.selectedLicense = ResourceHelper.getString2(R.string.debug_license_free));
        licenseSpinner.setListener((SelectionListener<String>) (position, value) -> onLicenseSelected(position, value));
    }

    public final void setupSubscriptionSpinner(View view) {
        // Same layout as the license list: the hint comes first, then the periods of 1, 2, 3, 6
        // and 12 months.
        List<String> renewPeriod = new LinkedList();
        renewPeriod.add(ResourceHelper.getString2(R.string.common_choose_one));
        int monthlyRes = R.string.debug_renew_every_month;
        renewPeriod.add(ResourceHelper.getString2(monthlyRes));
        renewPeriod.add(ResourceHelper.getString2(R.string.debug_renew_every_two_months));
        renewPeriod.add(ResourceHelper.getString2(R.string.debug_renew_every_three_months));
        renewPeriod.add(ResourceHelper.getString2(R.string.debug_renew_every_six_months));
        renewPeriod.add(ResourceHelper.getString2(R.string.debug_renew_every_year));

        this.subscriptionTypeSpinner = new ToggleTextItem<>();
        this.subscriptionTypeSpinner.bindView(view.findViewById(R.id.subscription_type));
        this.subscriptionTypeSpinner.setItems(renewPeriod);
        this.subscriptionTypeSpinner.setHintRes(R.string.common_choose_one);
        // The monthly period becomes both the stored period and the shown selection.
        String defaultPeriod = this.renewPeriod = ResourceHelper.getString2(monthlyRes);
        this.subscriptionTypeSpinner.setSelectedItem(defaultPeriod);
        this.subscriptionTypeSpinner.setListener((position, value) -> onRenewPeriodSelected(position, value));
    }

    public final void setupRemoveAllLicensesCheckBox(View view) {
        ((CheckBox) view.findViewById(R.id.remove_all_licenses)).setOnCheckedChangeListener((button, checked) -> onRemoveAllLicensesToggled(button, checked));
    }

    public final void setOriginalLicenseVisible(boolean visible) {
        if (visible) {
            originalLicenseButton.setVisibility(View.VISIBLE);
        } else {
            originalLicenseButton.setVisibility(View.GONE);
        }
    }

    public final String getSelectedLicense() {

        return selectedLicense;
    }

    public final String getRenewPeriod() {

        return renewPeriod;
    }

    public final String getDateSpinnerText() {

        return dateSpinnerText.getText().toString();
    }

    public final boolean isSpecialOfferChecked() {

        return specialOfferCheckBox.isChecked();
    }

    /**
     * Maps the period text to months: 1, 2, 3, 6 or 12, and 0 for the hint or any other text. The
     * monthly test uses contentEquals against the HTML form of the string, so it matches only when
     * that CharSequence has the same characters.
     */
    public final int getRenewMonths() {
        String renewPeriod = getRenewPeriod();
        byte expiration = 0;
        if (renewPeriod.contentEquals(ResourceHelper.getHtml(R.string.debug_renew_every_month))) {
            expiration = 1;
        } else if (renewPeriod.equals(ResourceHelper.getString2(R.string.debug_renew_every_two_months))) {
            expiration = 2;
        } else if (renewPeriod.equals(ResourceHelper.getString2(R.string.debug_renew_every_three_months))) {
            expiration = 3;
        } else if (renewPeriod.equals(ResourceHelper.getString2(R.string.debug_renew_every_six_months))) {
            expiration = 6;
        } else if (renewPeriod.equals(ResourceHelper.getString2(R.string.debug_renew_every_year))) {
            expiration = 12;
        }

        return expiration;
    }

    /**
     * MSP gives 1, subscription 16, auto-renewal 8 and any other choice 0; activateLicense
     * receives this as flags, where 16 also replaces the expiration.
     */
    public final int getLicenseTypeCode() {
        String selectedLicense = getSelectedLicense();
        int selectedLicenseCode = 0;
        if (selectedLicense.contentEquals(ResourceHelper.getHtml(R.string.debug_license_msp))) {
            selectedLicenseCode = 1;
        } else if (selectedLicense.equals(ResourceHelper.getString2(R.string.debug_license_subscription))) {
            selectedLicenseCode = 16;
        } else if (selectedLicense.equals(ResourceHelper.getString2(R.string.debug_license_auto_renewal))) {
            selectedLicenseCode = 8;
        }

        return selectedLicenseCode;
    }

    /**
     * Trial gives "TRIAL", NFR gives "NFR", and every other choice, including free, gives
     * "FULL_PAID"; saveLicense passes this as the status.
     */
    public final String getLicenseTypeName() {
        String selectedLicense = this.getSelectedLicense();
        String selectedLicenseName = "FULL_PAID";
        if (selectedLicense.equals(ResourceHelper.getString2(R.string.debug_license_trial))) {
            selectedLicenseName = "TRIAL";
        } else if (selectedLicense.equals(ResourceHelper.getString2(R.string.debug_license_nfr))) {
            selectedLicenseName = "NFR";
        }

        return selectedLicenseName;
    }

    /**
     * The values reach the builder as follows: flags to setProductCode, renewPeriod to setFlags,
     * and the remote premium price for the type, truncated to int, to setRenewalPeriod.
     */
    public final void activateLicense(LicenseType2 type, String status, int flags, int renewPeriod, String expiration) {
        int premiumPrice = (int) (RemoteConfig.getInstance().getPremiumPrice(type));
        String expirationDate = expiration;
        // Flags 16 ignores the picked date and formats a fixed constant timestamp with Clock
        // instead.
        if (flags == 16) {
            expirationDate = Clock.formatDate(253402300799000L);
        }

        LicenseFileBuilder builder = new LicenseFileBuilder();
        builder.setLicenseStatus(status);
        builder.setProductCode(flags);
        builder.setFlags(renewPeriod);
        builder.setExpirationDate(expirationDate);
        builder.setRenewalPeriod(premiumPrice);
        MockLicenseHelper.loadLicense(builder.toXml(), type);
    }

    public final void activateLicenseType(LicenseType licenseType) {
        // Each case passes renew period 0 and the date field text; trial loads a PREMIUM type with
        // status TRIAL, and auto-renewal and subscription differ from premium only in flags 8 and
        // 16.
        licenseRepository.enableOfflineMode();
        switch (licenseType) {
            case FREE:
                activateLicense(LicenseType2.FREE, "FULL_PAID", 0, 0, getDateSpinnerText());
                break;

            case TRIAL:
                activateLicense(LicenseType2.PREMIUM, "TRIAL", 0, 0, getDateSpinnerText());
                break;

            case PREMIUM:
                activateLicense(LicenseType2.PREMIUM, "FULL_PAID", 0, 0, getDateSpinnerText());
                break;

            case AUTO_RENEWAL:
                activateLicense(LicenseType2.PREMIUM, "FULL_PAID", 8, 0, getDateSpinnerText());
                break;

            case SUBSCRIPTION:
                activateLicense(LicenseType2.PREMIUM, "FULL_PAID", 16, 0, getDateSpinnerText());
                break;

            default:
                break;
        }
        this.updateSpecialOffer();
        this.refreshLicenseInfo();
        this.refreshSpecialOffer();
        Toast.makeText(this.c(), ResourceHelper.getHtml(R.string.debug_mocked_license_loaded), Toast.LENGTH_SHORT).show();

        try {
            // The activation step class is created reflectively, which needs a public no-argument
            // constructor; any exception, including a failed cast to Fragment, is caught and the
            // page stays open.
            getNavigator().openPage((Fragment) this.licenseRepository.getActivationStepClass().newInstance());
        } catch (Exception ignored) {
            // a failure to open the activation step page is ignored
        }

    }

    /**
     * Fills every info field from the controller. The expiration field shows getStartTime, the
     * product code field getEndTime, the warning field the remote trial days and the email field
     * the purchase id; a missing status or user id is printed as "null".
     */
    public final void refreshLicenseInfo() {
        License licenseInfoMaybe = licenseRepository.getLicenseInfo();
        setLicenseText(licenseRepository.getLicenseTypeName());
        setLicenseType(licenseRepository.getLicense().toString());
        setPublicId(licenseInfoMaybe.getSubtitle());
        setExpirationDate(Clock.formatTimestamp(licenseInfoMaybe.getStartTime()));
        setExpirationWarning(String.valueOf(RemoteConfig.getInstance().trialDays));
        String status;
        if (licenseInfoMaybe.getStatus() == null) {
            status = "null";
        } else {
            status = licenseInfoMaybe.getStatus().toString();
        }

        setLicenseStatus(status);
        setProductCode(String.valueOf(licenseInfoMaybe.getEndTime()));
        String productName = "null";
        if (licenseInfoMaybe.getUserId() != null) {
            productName = licenseInfoMaybe.getUserId();
        }

        setProductName(productName);
        setCustomerEmail(this.licenseRepository.getPurchaseId());
        setLicenseId(licenseInfoMaybe.getDescription());
        setVirtualLicense(licenseInfoMaybe.isDownloaded());
        setSeatId(licenseRepository.getActivationId());

    }

    public final void updateSpecialOffer() {
        // When checked, the mock helper's country filter is posted as the state of the
        // StatefulFragment view model; when unchecked, null is posted, clearing it.
        if (this.isSpecialOfferChecked()) {
            CountryFilter countryFilter = MockLicenseHelper.getCountryFilter();
            ((MutableLiveValue) getViewModel(StatefulFragment.class).getState()).postValue(countryFilter);
        } else {
            ((MutableLiveValue) getViewModel(StatefulFragment.class).getState()).postValue(null);
        }

    }

    public final void saveLicense() {
        // Only the free choice loads a FREE type; all others load PREMIUM with the derived status,
        // code and months. Example: subscription with the two-month period gives "FULL_PAID",
        // flags 16 and renew 2, and flags 16 then replaces the date.
        LicenseType2 type = LicenseType2.PREMIUM;
        if (getSelectedLicense().equals(ResourceHelper.getString2(R.string.debug_license_free))) {
            type = LicenseType2.FREE;
        }

        activateLicense(type, getLicenseTypeName(), getLicenseTypeCode(), getRenewMonths(), getDateSpinnerText());
    }

    public final void showSeatIdDialog() {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(this.c(), R.style.Theme_AppCompat_Light_Dialog_Alert);
        EditText editText = new EditText(this.c());
        alertDialog.f("Enter seatId");
        alertDialog.k("Perform GetLicenseFile");
        editText.setHint("SeatId optional");
        alertDialog.l(editText);
        // Perform passes the typed text, possibly empty, to onSeatIdEntered; Cancel only dismisses
        // the dialog.
        alertDialog.i("Perform", (dialog, which) -> {
            onSeatIdEntered(editText, dialog, which);
        });
        alertDialog.g("Cancel", (dialog, which) -> {
            dialog.dismiss();
        });
        alertDialog.m();
    }

    public final void refreshSpecialOffer() {
        // The original-license button is visible only while offline mode is on.
        setOriginalLicenseVisible(licenseRepository.isOfflineMode());
    }

    public final void showDatePicker() {
        if (this.datePickerDialog == null) {
            this.datePickerDialog = new DatePickerFragment();

            this.datePickerDialog.setListener((year, month, day) -> onDateSet(year, month, day));
        }

        // The upper bound is recomputed from the current time on every show.
        this.datePickerDialog.setMaxDateMillis(System.currentTimeMillis() + 311040000000L);
        // The picker opens on the current expiration date.
        this.datePickerDialog.setCalendar(this.expirationCalendar);
        this.datePickerDialog.showDialog(this.requireView(), R.string.common_set);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.debug_license_page2;
    }

    @Override
    public void onViewCreated(View rootView, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(rootView, savedInstanceState);
        ((EmsActionBar) getContainer()).setTitle(R.string.debug_license);

        this.licenseText = (TextView) rootView.findViewById(R.id.license);
        this.licenseTypeText = (TextView) rootView.findViewById(R.id.license_type);
        this.licensePublicIdText = (TextView) rootView.findViewById(R.id.license_public_id);
        this.expirationDateText = (TextView) rootView.findViewById(R.id.license_expiration_date);
        this.expirationWarningText = (TextView) rootView.findViewById(R.id.license_expiration_warning);
        this.licenseStatusText = (TextView) rootView.findViewById(R.id.license_status);
        this.productCodeText = (TextView) rootView.findViewById(R.id.license_product_code);
        this.productNameText = (TextView) rootView.findViewById(R.id.license_product_name);
        this.customerEmailText = (TextView) rootView.findViewById(R.id.license_customer_email);
        this.licenseIdText = (TextView) rootView.findViewById(R.id.license_id);
        this.virtualText = (TextView) rootView.findViewById(R.id.license_virtual);
        this.seatText = (TextView) rootView.findViewById(R.id.license_seat);
        this.licenseSettingsView = rootView.findViewById(R.id.license_settings);
        // The selector is looked up twice: here for the click listener and in setupLicenseSpinner
        // for the spinner binding.
        TextView licenseSpinner = (TextView) rootView.findViewById(R.id.license_selector);
        this.dateSpinnerText = (TextView) rootView.findViewById(R.id.date_spinner);
        this.specialOfferCheckBox = (CheckBox) rootView.findViewById(R.id.activate_special_offer);
        this.originalLicenseButton = (Button) rootView.findViewById(R.id.original_license_button);
        Button getLicenseButton = (Button) rootView.findViewById(R.id.btn_perform_get_license);
        rootView.findViewById(R.id.btn_free_lic_screen).setOnClickListener((view) -> onFreeLicenseClicked(view));
        rootView.findViewById(R.id.btn_trial_lic_screen).setOnClickListener((view) -> onTrialLicenseClicked(view));
        rootView.findViewById(R.id.btn_premium_lic_screen).setOnClickListener((view) -> onPremiumLicenseClicked(view));
        rootView.findViewById(R.id.btn_ar_lic_screen).setOnClickListener((view) -> onAutoRenewalLicenseClicked(view));
        rootView.findViewById(R.id.btn_subscription_lic_screen).setOnClickListener((view) -> onSubscriptionLicenseClicked(view));

        rootView.findViewById(R.id.save_button).setOnClickListener((view) -> {
            onSaveClicked(view);
        });
        licenseSpinner.setOnClickListener((view) -> {
            onSubscriptionTypeClicked(view);
        });
        this.dateSpinnerText.setOnClickListener((view) -> {
            onDateClicked(view);
        });
        this.originalLicenseButton.setOnClickListener((view) -> {
            onOriginalLicenseClicked(view);
        });
        getLicenseButton.setOnClickListener((view) -> {
            onGetLicenseClicked(view);
        });
        // default expiration is 30 days from now
        this.expirationCalendar.setTimeInMillis(this.expirationCalendar.getTimeInMillis() + 2592000000L);
        // Must follow the shift so the field shows the shifted date before any activation reads
        // it.
        this.updateDateText();
        // The selectors are set up after the date so their default choices are stored, and
        // refreshLicenseInfo runs last because it fills views found above.
        this.setupLicenseSpinner(rootView);
        this.setupSubscriptionSpinner(rootView);
        this.setupRemoveAllLicensesCheckBox(rootView);
        this.refreshLicenseInfo();
        this.refreshSpecialOffer();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fetched here because onViewCreated and every handler use it.
        this.licenseRepository = getController(LicenseController.class);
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
    public ViewGroup getContainer() {
        return PageRootHelper.getRootViewGroup(this);
    }


}
