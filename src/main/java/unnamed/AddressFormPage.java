/*
 * Drives an address and contact form page. onViewCreated fills fieldMap with one PreferenceRow per
 * FieldType and binds each row to the content view. setInputs then receives the ProductInfo list
 * that says which fields apply; it pushes each entry's validity and message into its row, shows or
 * hides the name, address and confirmation groups, and recomputes whether submit is allowed. Text
 * edits and country picks both re-run updateSubmitState through the two listener fields, so the
 * submit state follows the form as the user types. saveState, restoreState and the value accessors
 * all go through fieldMap, so onViewCreated must run before any of them.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class AddressFormPage extends FormPageBase {
    /**
     * Null until setInputs runs; updateSubmitState treats null as not valid, so submit stays off
     * until the field list arrives.
     */
    public List<ProductInfo> inputs;
    /**
     * Shared by every text field controller, so any text edit re-runs the submit check.
     */
    public final ChangeListener textChangeListener = new ChangeListener() {
        @Override
        public void notifyChanged() {
            updateSubmitState();
        }
    };

    /**
     * Passed only to the country selector; any selection re-runs the submit check, which also
     * rejects the placeholder country.
     */
    public final ResultCallbackAdapter countryChangeListener = new ResultCallbackAdapter() {
        @Override
        public void onSelect(int key, Object value) {
            updateSubmitState();
        }
    };

    /**
     * Used by setInputs for visibility: if any listed input with a row has a status in this set,
     * the name group is shown.
     */
    public final Set<FieldType> nameFields = new HashSet<>(Arrays.asList(FieldType.FNAME, FieldType.LNAME));
    /**
     * Same role for the address group; note that COUNTRY is here, so a country entry alone reveals
     * the address group.
     */
    public final Set<FieldType> addressFields = new HashSet<>(Arrays.asList(
            FieldType.COMPANY_NAME,
            FieldType.PNUMB,
            FieldType.EMAIL,
            FieldType.CONFIRM_EMAIL,
            FieldType.ADDRESS1,
            FieldType.ADDRESS2,
            FieldType.CITY,
            FieldType.ZIP,
            FieldType.COUNTRY,
            FieldType.STATE,
            FieldType.NOTE));
    /**
     * Same role for the confirmation group.
     */
    public final Set<FieldType> confirmFields = new HashSet<>(Arrays.asList(
            FieldType.CONFIRM_LICENSE_CHANGES_EMAIL_NOTIFICATIONS,
            FieldType.CONFIRM_EMAIL_NEWS));

    public View submitButton;
    public View nameGroup;
    public View addressGroup;
    public View confirmGroup;

    /**
     * Filled in onViewCreated with one row per key. Lookups for absent types fall back to an empty
     * string in getFieldValue, to true in isFieldValid, and to null in getField.
     */
    public Map<FieldType, PreferenceRow> fieldMap = new HashMap<>();

    public AddressFormPage(int layoutId) {
        setLayoutResId(layoutId);
    }

    @Override
    public void onViewCreated(View contentView) {
        super.onViewCreated(contentView);
        contentView.findViewById(ResourceIds15.formHeader);

        nameGroup = contentView.findViewById(ResourceIds15.nameSection);
        addressGroup = contentView.findViewById(ResourceIds15.addressSection);
        confirmGroup = contentView.findViewById(ResourceIds15.confirmSection);
        submitButton = contentView.findViewById(ResourceIds15.submitButton);

        submitButton.setOnClickListener(this);
        // Disabled from the start so the form cannot be submitted before setInputs supplies the
        // field list.
        submitButton.setEnabled(false);

        contentView.findViewById(ResourceIds15.formFooter);

        fieldMap.put(FieldType.FNAME, new TextFieldController(textChangeListener,
                ResourceIds15.firstNameInput,
                PermissionConstants.firstNameLabel,
                FieldId.FIRST_NAME));

        fieldMap.put(FieldType.LNAME, new TextFieldController(textChangeListener,
                ResourceIds15.lastNameInput,
                PermissionConstants.lastNameLabel,
                FieldId.LAST_NAME));

        fieldMap.put(FieldType.COMPANY_NAME, new TextFieldController(textChangeListener,
                ResourceIds15.companyNameInput,
                PermissionConstants.companyNameLabel,
                FieldId.COMPANY_NAME));

        fieldMap.put(FieldType.EMAIL, new TextFieldController(textChangeListener,
                ResourceIds15.emailInput,
                PermissionConstants.emailLabel,
                FieldId.ACTIVATION_EMAIL));

        fieldMap.put(FieldType.PNUMB, new TextFieldController(textChangeListener,
                ResourceIds15.personNumbersInput,
                PermissionConstants.personNumbersLabel,
                FieldId.PERSON_NUMBERS));

        fieldMap.put(FieldType.ADDRESS1, new TextFieldController(textChangeListener,
                ResourceIds15.address1Input,
                PermissionConstants.address1Label,
                FieldId.ADDRESS_1));

        fieldMap.put(FieldType.ADDRESS2, new TextFieldController(textChangeListener,
                ResourceIds15.address2Input,
                PermissionConstants.address2Label,
                FieldId.ADDRESS_2));

        fieldMap.put(FieldType.CITY, new TextFieldController(textChangeListener,
                ResourceIds15.cityInput,
                PermissionConstants.cityLabel,
                FieldId.CITY));

        fieldMap.put(FieldType.ZIP, new TextFieldController(textChangeListener,
                ResourceIds15.zipInput,
                PermissionConstants.zipLabel,
                FieldId.ZIP));

        // Country is the only selector row; it reports through countryChangeListener rather than
        // textChangeListener, and setCountries and updateSubmitState cast this entry back to
        // SelectionItemView.
        fieldMap.put(FieldType.COUNTRY, new SelectionItemView<CountryList.Country>(ResourceIds15.countryInput,
                PermissionConstants.countryLabel,
                FieldId.COUNTRY,
                countryChangeListener));

        fieldMap.put(FieldType.STATE, new TextFieldController(textChangeListener,
                ResourceIds15.stateInput,
                PermissionConstants.stateLabel,
                FieldId.STATE));

        fieldMap.put(FieldType.NOTE, new TextFieldController(textChangeListener,
                ResourceIds15.noteInput,
                PermissionConstants.noteLabel,
                FieldId.NOTE));

        // The two confirmation rows are checkable items and are given no change listener here.
        fieldMap.put(FieldType.CONFIRM_LICENSE_CHANGES_EMAIL_NOTIFICATIONS, new CheckableSettingItem(ResourceIds15.licenseChangesNotificationsInput,
                PermissionConstants.licenseChangesNotificationsLabel,
                FieldId.CONFIRM_LICENSE_CHANGES_EMAIL_NOTIFICATIONS));

        fieldMap.put(FieldType.CONFIRM_EMAIL_NEWS, new CheckableSettingItem(ResourceIds15.emailNewsInput,
                PermissionConstants.emailNewsLabel,
                FieldId.CONFIRM_EMAIL_NEWS));

        // Binding runs after every row is in the map; HashMap iteration visits the rows in no
        // fixed order.
        for (PreferenceRow field : fieldMap.values()) {
            field.bindView(contentView);
        }
    }

    @Override
    public void saveState(EnumBundle<FieldId> state) {
        // Every row's loadValue gets the bundle before the base class's saveState runs.
        for (PreferenceRow field : fieldMap.values()) {
            field.loadValue(state);
        }
        super.saveState(state);
    }

    @Override
    public void restoreState(EnumKeyedBuilder<FieldId> state) {
        // Every row's saveValue gets the builder before the base class's restoreState runs.
        for (PreferenceRow field : fieldMap.values()) {
            field.saveValue(state);
        }
        super.restoreState(state);
    }

    /**
     * Submit is allowed only if inputs is set, every entry flagged valid either has no row or has
     * a row whose isUpdatable is true, and the country selector is not on its placeholder. Entries
     * flagged invalid are not checked. Example: inputs [FNAME valid, EMAIL invalid] with the FNAME
     * row not updatable gives false, while an EMAIL row that is not updatable would not matter.
     */
    @Override
    public void updateSubmitState() {
        boolean validInputs = inputs != null;
        if (validInputs) {
            for (ProductInfo input : inputs) {
                if (input.isValid() && !isFieldValid(input.getStatus())) {
                    validInputs = false;
                    break;
                }
            }
        }

        // Skipped when no country row exists, so the check above alone decides.
        if (fieldMap.containsKey(FieldType.COUNTRY)) {
            SelectionItemView countrySelector = (SelectionItemView) fieldMap.get(FieldType.COUNTRY);
            if (countrySelector != null) {
                // the placeholder entry means no country has been chosen yet
                validInputs = validInputs && !ResourceHelper.getString2(PermissionConstants.countryPlaceholder).equals(countrySelector.getValue());
            }
        }

        setSubmitEnabled(validInputs);
    }

    /**
     * An empty string for a missing row lets hasEmail treat it the same as an empty field.
     */
    public String getFieldValue(FieldType fieldType) {
        if (fieldMap.containsKey(fieldType)) {
            return fieldMap.get(fieldType).getValue();
        } else {
            return "";
        }
    }

    public List<ProductInfo> getInputs() {
        return inputs;
    }

    public PreferenceRow getField(FieldType field) {
        return fieldMap.get(field);
    }

    /**
     * Expects the country row to exist, since it is fetched and cast without a check. The items
     * are set first, then the default item is selected from them.
     */
    public void setCountries(List<CountryList.Country> countries, CountryList.Country defaultItem) {
        SelectionItemView<CountryList.Country> countryItem = (SelectionItemView<CountryList.Country>) fieldMap.get(FieldType.COUNTRY);
        countryItem.getSelector().setItems(countries);
        countryItem.getSelector().setSelectedItem(defaultItem);
    }

    /**
     * Entries whose status has no row are skipped entirely, so they neither update a row nor
     * reveal a group. A group is shown when at least one remaining entry belongs to it and hidden
     * otherwise; e.g. inputs [EMAIL, CITY] show only the address group. Unlike updateSubmitState,
     * this loop needs a non-null list.
     */
    public void setInputs(List<ProductInfo> inputs) {
        this.inputs = inputs;

        boolean nameGroupEnabled = false;
        boolean addressGroupEnabled = false;
        boolean confirmGroupEnabled = false;

        for (ProductInfo input : inputs) {
            if (fieldMap.containsKey(input.getStatus())) {
                PreferenceRow field = fieldMap.get(input.getStatus());
                // The first argument is true for every listed field; validity and message come
                // straight from the entry.
                field.updateState(true, input.isValid(), input.getMessage());
            } else {
                continue;
            }

            if (nameFields.contains(input.getStatus())) {
                nameGroupEnabled = true;
            }
            if (addressFields.contains(input.getStatus())) {
                addressGroupEnabled = true;
            }
            if (confirmFields.contains(input.getStatus())) {
                confirmGroupEnabled = true;
            }
        }

        ViewBindings.setVisibleOrGone(nameGroup, nameGroupEnabled);
        ViewBindings.setVisibleOrGone(addressGroup, addressGroupEnabled);
        ViewBindings.setVisibleOrGone(confirmGroup, confirmGroupEnabled);

        // Runs last so the submit state reflects the new list and the updated rows.
        updateSubmitState();
    }

    public boolean hasEmail() {
        return !TextUtils.isEmpty(getFieldValue(FieldType.EMAIL));
    }

    /**
     * Does nothing when the page has no email row.
     */
    public void setEmail(String email) {
        if (fieldMap.containsKey(FieldType.EMAIL)) {
            fieldMap.get(FieldType.EMAIL).setValue(email);
        }
    }

    /**
     * Types without a row count as valid, so entries for fields this page does not show never
     * block submit.
     */
    public final boolean isFieldValid(FieldType fieldType) {
        if (fieldMap.containsKey(fieldType)) {
            PreferenceRow inputListItem = fieldMap.get(fieldType);
            return inputListItem.isUpdatable();
        } else {
            return true;
        }
    }
}
