/*
 * bindViews looks up the fourteen field views, tags each with its FieldType and hides them all,
 * together with their groups. attachValidators then walks the model's entries. It adds a
 * validation condition for each matching field and shows only the entries the model marks valid,
 * revealing their group. A ConditionList enables or disables the Register button. bindViews must
 * run before attachValidators, because findFieldView searches the fieldViews array that bindViews
 * fills.
 */
package unnamed;

import android.os.Bundle;
import android.util.Pair;
import android.view.View;
import android.widget.CheckBox;

import androidx.annotation.Nullable;

import com.quanorix.ems.gui.aura.custom_views.AuraEditText;
import com.quanorix.ems.gui.aura.custom_views.AuraSpinner;
import com.quanorix.ems.guipages.actionbars.EmsActionBar;
import com.quanorix.ems.guipages.bottombars.EmsButtonsBottomBar;
import com.quanorix.ems2.tele2.R;

import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;
import java.util.regex.Pattern;

/**
 * Registration form that shows only the fields the RegistrationAttributesModel reports as valid. Continuing
 * saves the collected values and closes the page with RESULT_OK.
 */
public class RegistrationAttributesPage extends PageCommonFragment implements PageHost, BottomBarHost, ActionBarProvider {

    /**
     * Group containers. A group becomes visible as soon as one of its fields is shown, and only
     * hideAllGroups(true) hides it again.
     */
    public View nameGroup;
    public View companyInfoGroup;
    public View otherGroup;
    /**
     * Serves as the group for COUNTRY alone.
     */
    public View countryLabel;

    /**
     * All possible field views in this page.
     */
    public View[] fieldViews;

    /**
     * These membership lists let getGroupForAttribute choose a field's group. A type that is in
     * none of them, other than COUNTRY, gets no group.
     */
    public final List<FieldType> nameAttributes = Arrays.asList(
            FieldType.FNAME,
            FieldType.LNAME
    );

    /**
     * bindViews tags no view with CONFIRM_EMAIL, so findFieldView returns null for it.
     * attachValidators skips it, and collectAttributes logs and skips it when it is valid.
     */
    public final List<FieldType> companyAttributes = Arrays.asList(
            FieldType.COMPANY_NAME,
            FieldType.EMAIL,
            FieldType.CONFIRM_EMAIL,
            FieldType.PNUMB,
            FieldType.ADDRESS1,
            FieldType.ADDRESS2,
            FieldType.CITY,
            FieldType.ZIP,
            FieldType.STATE,
            FieldType.NOTE
    );

    public final List<FieldType> notificationAttributes = Arrays.asList(
            FieldType.CONFIRM_LICENSE_CHANGES_EMAIL_NOTIFICATIONS,
            FieldType.CONFIRM_EMAIL_NEWS
    );
    /**
     * Each entry's getStatus() is the field type, isValid() decides visibility and getMessage() is
     * used as the field's regex. The saved values also go back through this model.
     */
    public RegistrationAttributesModel attributeManager;
    /**
     * Holds one condition per validated field; its listener drives the Register button's enabled
     * state.
     */
    public ConditionList formValidator;
    /**
     * Fields for name block.
     */
    public AuraEditText firstNameEdit;
    public AuraEditText lastNameEdit;
    /**
     * Fields for company info block.
     */
    public AuraEditText companyEdit;
    public AuraEditText emailEdit;
    public AuraEditText phoneEdit;
    public AuraEditText address1Edit;
    public AuraEditText address2Edit;
    public AuraEditText cityEdit;
    public AuraEditText zipEdit;
    public AuraSpinner<CountryList.Country> countrySpinner;
    public AuraEditText stateEdit;
    public AuraEditText noteEdit;
    /**
     * Fields for other block.
     */
    public CheckBox confirmLicenseChangesBox;
    public CheckBox confirmNewsBox;

    public DefaultTitleProvider countryProvider;
    /**
     * Set only by the spinner's selection listener. While it is null, collectAttributes sends
     * countryProvider.getTitle() instead of a country code.
     */
    public CountryList.Country selectedCountry;

    public final AuraSpinner.SelectionListener<CountryList.Country> countryListener = new AuraSpinner.SelectionListener<CountryList.Country>() {
        @Override
        public void onItemChosen(CountryList.Country country) {
            selectedCountry = country;
        }
    };

    private void onContinueClicked(View view) {
        submit();
    }

    public final void submit() {
        // Values are collected before the page is dismissed, while the views still hold the input.
        attributeManager.saveAttributes(collectAttributes());
        dismissWithResult(android.app.Activity.RESULT_OK);
    }

    public void setAttributeVisible(View fieldView, FieldType type, boolean visible) {
        // Showing a field also shows its group. Hiding a field leaves the group as it is, since
        // other fields in it may still be shown.
        if (visible) {
            final View groupView = getGroupForAttribute(type);

            if (groupView != null) {
                groupView.setVisibility(View.VISIBLE);
            }
        }

        fieldView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        ((EmsActionBar) getContainer()).setTitle(R.string.activation_register_license);
        ((EmsActionBar) getContainer()).getBackButton().setVisibility(View.GONE);
        ((EmsButtonsBottomBar) getBottomBarView()).setLeftButtonVisible(false);
        ((EmsButtonsBottomBar) getBottomBarView()).setRightButtonVisible(true);
        ((EmsButtonsBottomBar) getBottomBarView()).setRightButtonText(R.string.activation_register);
        ((EmsButtonsBottomBar) getBottomBarView()).setRightClickListener(this::onContinueClicked);

        bindViews(view);
        attachValidators();

        // The listener is added before refresh, so the first refresh already sets the Register
        // button's state.
        formValidator.addListener(((EmsButtonsBottomBar) getBottomBarView()).getRightButton()::setEnabled);
        formValidator.refresh();

        LocaleUtils.refreshView(view);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Runs before onViewCreated, so the model, provider and validator all exist when bindField
        // uses them.
        attributeManager = getViewModel(RegistrationAttributesModel.class);
        countryProvider = getViewModel(DefaultTitleProvider.class);
        formValidator = new ConditionList();
    }

    @Override
    public int getLayoutRes() {
        return R.layout.registration_attributes_edit_page;
    }

    public RegistrationAttributesModel getPresenter() {
        return this.attributeManager;
    }

    /**
     * Associates FieldType attributes with their respective groups.
     *
     * @param type A FieldType
     */
    public final View getGroupForAttribute(FieldType type) {
        final View groupView;

        // COUNTRY is tested first because it is in none of the three lists.
        if (type == FieldType.COUNTRY)
            groupView = countryLabel;
        else if (nameAttributes.contains(type))
            groupView = nameGroup;
        else if (companyAttributes.contains(type))
            groupView = companyInfoGroup;
        else if (notificationAttributes.contains(type))
            groupView = otherGroup;
        else
            groupView = null;

        return groupView;
    }

    /**
     * Finds the view for a given field.
     *
     * @param attribute Field attribute.
     * @return View for the attribute, or {@code null} if it was not found.
     */
    public final View findFieldView(FieldType attribute) {
        for (View view : fieldViews) {
            // Matches on the tag that bindViews set; the first match wins, and fieldViews must
            // already be filled.
            if (view.getTag().equals(attribute)) {
                return view;
            }
        }

        return null;
    }

    public static ItemPredicate<String> createRegexValidator(String pattern) {
        // A blank pattern accepts any value. Otherwise Pattern.matches requires the whole value to
        // match. Example: "[0-9]{5}" accepts "12345" but rejects "12345a".
        return value -> (StringUtils2.isBlank(pattern) ? true : Pattern.matches(pattern, value));
    }

    /**
     * Updates field to its state.
     *
     * @param field Field entry
     */
    public void updateFieldVisibility(View view, ProductInfo field) {
        // getStatus() gives the field type and isValid() the visibility.
        setAttributeVisible(view, field.getStatus(), field.isValid());
    }

    /**
     * Hides all fields and, when reset is set, their groups as well.
     */
    public final void hideAllGroups(boolean reset) {
        for (View view : fieldViews) {
            view.setVisibility(View.GONE);
        }

        if (reset) {
            nameGroup.setVisibility(View.GONE);
            companyInfoGroup.setVisibility(View.GONE);
            otherGroup.setVisibility(View.GONE);
            countryLabel.setVisibility(View.GONE);
        }
    }

    /**
     * Attaches validation conditions to the input fields and determines whether
     * fields should be visible (and what possible groups they belong to).
     */
    public void attachValidators() {
        // A field with no entry in the model stays hidden, as bindViews left it.
        for (ProductInfo entry : attributeManager.getAttributes()) {
            final View view = findFieldView(entry.getStatus());

            if (view == null) {
                continue;
            }

            // Every view in fieldViews is one of these three types, so any view that was found
            // passes this check.
            if (view instanceof AuraEditText || view instanceof AuraSpinner<?> || view instanceof CheckBox) {
                bindField(view, entry);
            }
        }
    }

    /**
     * Associates view references with variables.
     *
     * @param root Root of the view hierarchy.
     */
    public final void bindViews(View root) {
        firstNameEdit = root.findViewById(R.id.activation_first_name);
        // findFieldView and getGroupForAttribute both rely on these tags to map a view to its
        // FieldType.
        firstNameEdit.setTag(FieldType.FNAME);

        lastNameEdit = root.findViewById(R.id.activation_last_name);
        lastNameEdit.setTag(FieldType.LNAME);

        companyEdit = root.findViewById(R.id.activation_company);
        companyEdit.setTag(FieldType.COMPANY_NAME);

        emailEdit = root.findViewById(R.id.activation_email);
        emailEdit.setTag(FieldType.EMAIL);

        phoneEdit = root.findViewById(R.id.activation_pnumb);
        phoneEdit.setTag(FieldType.PNUMB);

        address1Edit = root.findViewById(R.id.activation_address1);
        address1Edit.setTag(FieldType.ADDRESS1);

        address2Edit = root.findViewById(R.id.activation_address2);
        address2Edit.setTag(FieldType.ADDRESS2);

        cityEdit = root.findViewById(R.id.activation_city);
        cityEdit.setTag(FieldType.CITY);

        zipEdit = root.findViewById(R.id.activation_zip);
        zipEdit.setTag(FieldType.ZIP);

        countrySpinner = root.findViewById(R.id.country_spinner);
        countrySpinner.setTag(FieldType.COUNTRY);
        // Registers the listener that records the user's pick in selectedCountry.
        countrySpinner.addSelectionListener(countryListener);

        stateEdit = root.findViewById(R.id.activation_state);
        stateEdit.setTag(FieldType.STATE);

        noteEdit = root.findViewById(R.id.activation_note);
        noteEdit.setTag(FieldType.NOTE);

        confirmLicenseChangesBox = root.findViewById(R.id.activation_confirm_license_changes_email_notifications);
        confirmLicenseChangesBox.setTag(FieldType.CONFIRM_LICENSE_CHANGES_EMAIL_NOTIFICATIONS);

        confirmNewsBox = root.findViewById(R.id.activation_confirm_email_news);
        confirmNewsBox.setTag(FieldType.CONFIRM_EMAIL_NEWS);

        nameGroup = root.findViewById(R.id.name_group);
        companyInfoGroup = root.findViewById(R.id.company_info_group);
        otherGroup = root.findViewById(R.id.other_group);
        countryLabel = root.findViewById(R.id.country_label);

        // This array is the search order for findFieldView. Each FieldType appears at most once,
        // so the order does not change which view is found.
        fieldViews = new View[]{
                firstNameEdit,
                lastNameEdit,
                companyEdit,
                emailEdit,
                phoneEdit,
                address1Edit,
                address2Edit,
                cityEdit,
                zipEdit,
                countrySpinner,
                stateEdit,
                noteEdit,
                confirmLicenseChangesBox,
                confirmNewsBox,
        };

        // Starts with everything hidden; attachValidators later shows what the model allows.
        hideAllGroups(true);
    }

    public final void bindField(View view, ProductInfo info) {
        if (view instanceof AuraEditText) {
            // The entry's message is used as the regex for this edit text.
            formValidator.addCondition(new FieldValidator((AuraEditText) view,
                    createRegexValidator(info.getMessage())));
        } else if (view instanceof AuraSpinner<?>) {
            if (info.getStatus() == FieldType.COUNTRY) {
                final List<CountryList.Country> countries = CountryList.getCountries();
                // The preselected country is found by looking up countryProvider.getTitle() in the
                // full country list.
                final CountryList.Country selectedCountry = CountryList.findCountry(countries, countryProvider.getTitle());

                AuraSpinner<CountryList.Country> spinner = (AuraSpinner<CountryList.Country>) view;
                spinner.setAdapter(new ListItemAdapter<CountryList.Country>(getContext(), countries) {
                    @Override
                    public String getItemText(CountryList.Country country) {
                        return country.toString();
                    }
                });

                spinner.setSelectedItem(selectedCountry);
            }

            // A SpinnerValidator is added for any spinner entry, whether or not it is COUNTRY.
            formValidator.addCondition(new SpinnerValidator((AuraSpinner<CountryList.Country>) view));
        } else if (view instanceof CheckBox) {

        }

        // Visibility is applied to every bound field, including checkboxes, which get no
        // condition.
        updateFieldVisibility(view, info);
    }

    /**
     * Collects the values of the shown fields as (FieldType, String) pairs.
     *
     * @return List of FieldType-value pairs.
     */
    public final List<Pair<FieldType, String>> collectAttributes() {
        final List<Pair<FieldType, String>> result = new LinkedList<>();
        final List<ProductInfo> productInfoList = attributeManager.getAttributes();

        for(ProductInfo entry : productInfoList){
            // Entries that are not valid were never shown, so they add no pair.
            if( !entry.isValid() ) {
                continue;
            }

            final FieldType info = entry.getStatus();
            final View view = findFieldView(info);

            if( view == null ) {
                Logger3.error(RegistrationAttributesPage.class,"${1385}", entry.getStatus(),"${1386}");
                continue;
            }

            if (view instanceof android.widget.CheckBox) {
                // A checkbox is sent as "1" when checked and "0" when not.
                result.add(new Pair<>(info, String.valueOf((((android.widget.CheckBox) view).isChecked() ? 1 : 0))));
            } else if (view instanceof AuraEditText) {
                result.add(new Pair<>(info, ((AuraEditText) view).getText().toString()));
            } else if (view instanceof AuraSpinner<?>) {
                // A spinner that is not COUNTRY adds no pair.
                if (info == FieldType.COUNTRY) {
                    // Example: after the user picks a country its code is sent; with no pick, the
                    // provider's title string is sent.
                    result.add(new Pair<>(info, selectedCountry != null
                            ? selectedCountry.getCode()
                            : countryProvider.getTitle()));
                }
            }
        }

        return result;
    }

}
