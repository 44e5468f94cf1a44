/*
 * Holds a support request form with contact name and email fields, a case type spinner whose
 * selection drives the issue type spinner, a description field and an application log switch. The
 * caller fills it in stages: setCaseTypes binds the spinners, fillIssueFields binds and prefills
 * the text fields and switch, and setupValidation then joins five field checks into one
 * ConditionList that reports to the given listener. Selections are tracked in selectedCaseType and
 * selectedIssueType. fillRequest copies every field and both selections into a ConnectionAccount.
 */
package com.quanorix.ems.customercare.page;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quanorix.ems.gui.aura.custom_views.AuraEditText;
import com.quanorix.ems.gui.aura.custom_views.AuraSpinner;
import com.quanorix.ems.guipages.view.SwitchMenuItemView;
import com.quanorix.ems2.tele2.R;
import com.quanorix.uiframework.pages.PageComponent;

import java.util.List;

import unnamed.ConditionList;
import unnamed.ContactInfo;
import unnamed.ConnectionAccount;
import unnamed.FieldValidator;
import unnamed.FilteredOptionsProvider;
import unnamed.ItemGroup2;
import unnamed.ObservableLoader;
import unnamed.ListItemAdapter;
import unnamed.SelectionOption;
import unnamed.SpinnerValidator;
import unnamed.TextValidators;

/**
 * Customer Care support request form component
 */
public class CustomerCareFormComponent extends PageComponent {

    /**
     * View fields stay null until setCaseTypes or fillIssueFields look them up, so methods that
     * use them need those calls first.
     */
    public AuraEditText emailField;
    public EditText issueDescriptionField;
    public AuraSpinner<ItemGroup2> caseTypeSpinner;
    public AuraSpinner<SelectionOption> issueTypeSpinner;

    public ConditionList formValidator;
    public FieldValidator firstNameValidation;
    public FieldValidator lastNameValidation;
    public FieldValidator emailValidation;
    public SpinnerValidator caseTypeValidation;
    public SpinnerValidator issueTypeValidation;
    /**
     * Last picked case type, set by onCaseTypeSelected.
     */
    public ItemGroup2 selectedCaseType;
    /**
     * Null while no issue is picked or while the choose-one entry is selected.
     */
    public SelectionOption selectedIssueType;
    /**
     * Options currently shown in the issue spinner, used to skip rebuilding its adapter when the
     * same list arrives again.
     */
    public List<SelectionOption> issueTypes;
    public AuraEditText firstNameField;
    public AuraEditText lastNameField;
    public SwitchMenuItemView applicationLogSwitch;
    public List<ItemGroup2> caseTypes;

    public CustomerCareFormComponent(@NonNull Context context) {
        super(context);
    }

    public CustomerCareFormComponent(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomerCareFormComponent(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public int getLayout() {
        return  R.layout.customer_care_support_request_form;
    }

    /**
     * Set case and issue types
     * @param caseTypes
     */
    public void setCaseTypes(List<ItemGroup2> caseTypes) {
        // Binds both spinners and their selection listeners; the issue spinner gets no adapter
        // here, only once a case type is chosen.
        this.caseTypes  = caseTypes;
        caseTypeSpinner = findViewById(R.id.customer_care_case_type_spinner);
        caseTypeSpinner.setAdapter(new ListItemAdapter<ItemGroup2>(getContext(), caseTypes) {
            @Override
            public String getItemText(ItemGroup2 item) {
                return item.toString();
            }
        });
        caseTypeSpinner.addSelectionListener(this::onCaseTypeSelected);

        issueTypeSpinner = findViewById(R.id.customer_care_issue_type_spinner);
        issueTypeSpinner.addSelectionListener(this::onIssueTypeSelected);
    }

    public final void fillContactFields(ContactInfo contact) {
        firstNameField = findViewById(R.id.customer_care_first_name);
        // Contact values map as subtitle to first name, summary to last name and title to email.
        firstNameField.setText(contact.getSubtitle());

        lastNameField = findViewById(R.id.customer_care_last_name);
        lastNameField.setText(contact.getSummary());

        emailField = findViewById(R.id.customer_care_email);
        emailField.setText(contact.getTitle());
    }

    /**
     * Fill the contact and issue fields with the given values
     * @param prefilledContact
     */
    public void fillIssueFields(ContactInfo prefilledContact, String issueDescriptionView) {

        fillContactFields(prefilledContact);

        issueDescriptionField = findViewById(R.id.customer_care_issue_description);
        issueDescriptionField.setText(issueDescriptionView);

        applicationLogSwitch = findViewById(R.id.customer_care_application_log);
        // The application log switch is turned on each time the fields are filled.
        applicationLogSwitch.setChecked(true);
    }

    /**
     * Set up layout field validation
     * @param loader
     */
    public void setupValidation(ObservableLoader.StateListener loader) {

        // Needs setCaseTypes and fillIssueFields to have run first, because the validators take
        // the bound field and spinner views.
        formValidator = new ConditionList();
        formValidator.addListener(loader);

        firstNameValidation = new FieldValidator(firstNameField, TextValidators.NOT_EMPTY);
        lastNameValidation = new FieldValidator(lastNameField, TextValidators.NOT_EMPTY);
        emailValidation = new FieldValidator(emailField, TextValidators.EMAIL);
        caseTypeValidation = new SpinnerValidator(caseTypeSpinner);
        issueTypeValidation = new SpinnerValidator(issueTypeSpinner);

        formValidator.addCondition(firstNameValidation);
        formValidator.addCondition(lastNameValidation);
        formValidator.addCondition(emailValidation);
        formValidator.addCondition(caseTypeValidation);
        formValidator.addCondition(issueTypeValidation);

        // Refreshing after all five conditions are added evaluates them together over whatever the
        // fields already hold.
        formValidator.refresh();
    }

    public final void onCaseTypeSelected(ItemGroup2 caseType) {
        selectedCaseType = caseType;
        // A new adapter is built only when the case's items differ from the shown list, so picking
        // a case with the same options leaves the issue spinner as it is.
        if (!caseType.getItems().equals(issueTypes)) {
            issueTypes = caseType.getItems();
            issueTypeSpinner.setAdapter(new ListItemAdapter<SelectionOption>(getContext(), caseType.getItems()) {
                @Override
                public String getItemText(SelectionOption item) {
                    return item.toString();
                }
            });
            // The issue spinner is disabled while the default case item is chosen.
            issueTypeSpinner.setEnabled(!FilteredOptionsProvider.DEFAULT_ITEM.equals(caseType));
        }
    }

    public final void onIssueTypeSelected(SelectionOption item) {
        // Identity comparison: only the exact choose-one instance clears the selection.
        if(item!=SelectionOption.getChooseOne()) {
            selectedIssueType = item;
        }else{
            selectedIssueType = null;
        }
    }

    /**
     * Set the Issue views select options
     * @param contactKey
     * @param arg
     */
    public void selectCaseAndIssue(String contactKey, String arg) {
        // Does nothing if setCaseTypes has not supplied a list yet.
        if (caseTypes != null) {
            // These locals shadow the fields; the case field is updated through onCaseTypeSelected
            // below.
            ItemGroup2 selectedCaseType = null;
            for(ItemGroup2 group : caseTypes) {
                if(group.getKey().equals(contactKey)){
                    selectedCaseType = group;
                    break;
                }
            }

            SelectionOption selectedIssueType = null;
            if(selectedCaseType != null){
                for(SelectionOption option : selectedCaseType.getItems()){
                    if (option.getLabel().equals(arg)) {
                        selectedIssueType = option;
                        break;
                    }
                }
            }

            // Both must match. Example: contactKey "billing" matches a case but arg "Refund"
            // matches no label in it, so neither spinner changes.
            if(selectedCaseType != null && selectedIssueType != null) {
                caseTypeSpinner.setSelectedItem(selectedCaseType);
                // Called directly so the issue adapter holds this case's options before the issue
                // is selected.
                onCaseTypeSelected(selectedCaseType);
                issueTypeSpinner.setSelectedItem(selectedIssueType);
            }
        }
    }

    /**
     * Get Issue textbox text
     * @return
     */
    public String getIssueDescriptionView() {
        // Requires fillIssueFields to have bound the description field.
        return issueDescriptionField.getText().toString();
    }

    /**
     * Set all form fields as enabled/disabled
     */
    @Override
    public void setEnabled(boolean enabled) {
        // Every view must already be bound, so setCaseTypes and fillIssueFields must both have
        // run.
        firstNameField.setEnabled(enabled);
        lastNameField.setEnabled(enabled);
        emailField.setEnabled(enabled);
        caseTypeSpinner.setEnabled(enabled);
        issueTypeSpinner.setEnabled(enabled);
        issueDescriptionField.setEnabled(enabled);
        applicationLogSwitch.setEnabled(enabled);
    }

    /**
     *  Fill a connection request with values from all the form fields.
     * @param request
     */
    public void fillRequest(ConnectionAccount request) {
        // Expects both a case and an issue to be selected. Fields map to the request as first name
        // to device name, last name to device id, case key to activation code, issue label to
        // access token, description to refresh token and the log switch to logged-in.
        request.setDeviceName(firstNameField.getText().toString());
        request.setDeviceId(lastNameField.getText().toString());
        request.setEmail(emailField.getText().toString());
        request.setActivationCode(selectedCaseType.getKey());
        request.setAccessToken(selectedIssueType.getLabel());
        request.setRefreshToken(issueDescriptionField.getText().toString());
        request.setLoggedIn(applicationLogSwitch.isChecked());
    }
}
