/*
 * Edits one trusted contact: its name, phone numbers, the remote commands lock, siren, find and
 * wipe, and an optional notifications flag. Without an index argument (-1) it builds a new
 * contact; otherwise it loads the contact at that index from ContactStore. onCreate fetches the
 * view models. onViewCreated then binds views, picks add or edit mode (which wires the save
 * button), restores saved state into the contact, pushes the contact into the views and sets up
 * validation that enables saving. The confirmation dialogs report back through onFragmentResult.
 * When a presenter hosts the page, finishing cancels it rather than navigating back to the list
 * page.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

import com.quanorix.commontools.core.module.modules.analytics.AnalyticsName;
import com.quanorix.ems.gui.aura.custom_views.AuraEditListView;
import com.quanorix.ems.gui.aura.custom_views.AuraEditText;
import com.quanorix.ems.guipages.actionbars.EmsActionBar;
import com.quanorix.ems.guipages.bottombars.EmsButtonsBottomBar;
import com.quanorix.ems.guipages.view.CheckboxMenuItemView;
import com.quanorix.ems.guipages.view.SwitchMenuItemView;
import com.quanorix.ems2.tele2.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@AnalyticsName("Antitheft - Edit Trusted Contact")
public class EditTrustedContactFragment extends PageCommonFragment implements PageHost, ActionBarProvider, BottomBarHost {
    /**
     * Argument key for the contact index; when it is absent, getContactIndex returns -1, which
     * selects new-contact mode.
     */
    private static final String CONTACT_INDEX_KEY = "trusted_contact_index";

    /**
     * The four keys below are written by onSaveInstanceState and read back in loadState to restore
     * unsaved edits.
     */
    private static final String CONTACT_NAME_KEY = "trusted_contact_name";
    private static final String CONTACT_PHONE_NUMBERS_KEY = "trusted_contact_phone_numbers";
    private static final String CONTACT_COMMAND_TYPES_KEY = "trusted_contact_command_types";
    private static final String CONTACT_NOTIFICATIONS_KEY = "trusted_contact_notifications";

    /**
     * The contact being edited, set in loadState by initNewContact or initExistingContact; the
     * save handlers copy the view state into it.
     */
    public ConfigEntry2 contact;
    public ContactStore contacts;

    public TextView headerText;

    public ContactsViewModel viewModel;

    /**
     * Stays null when the notifications section is hidden in bindViews, so every use checks for
     * null.
     */
    public SwitchMenuItemView notificationsSwitch;
    public CheckboxMenuItemView sirenCheckbox;
    public CheckboxMenuItemView lockCheckbox;
    public CheckboxMenuItemView findCheckbox;
    public CheckboxMenuItemView wipeCheckbox;
    public AuraEditText nameEdit;
    public AuraEditListView phoneListView;
    public AuraEditListView.EditAdapter phoneAdapter;
    /**
     * Combines the name, phone and command checks; its listener enables or disables the save
     * button.
     */
    public ConditionList validator = new ConditionList();
    public SecurityStatusViewModel settings;

    /**
     * The index lives in the fragment arguments, which the framework keeps when it recreates the
     * fragment.
     */
    public static EditTrustedContactFragment newInstance(int contactIndex) {
        EditTrustedContactFragment fragment = new EditTrustedContactFragment();
        fragment.setContactIndex(contactIndex);
        return fragment;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        view.setClickable(true);//prevent clicking on window

        ((EmsActionBar) getContainer()).setTitle(R.string.antitheft_menu_item_manage_trusted_contacts);

        ((EmsButtonsBottomBar) getBottomBarView()).setRightButtonText(R.string.common_save);

        // The skip button exists only under a presenter, and pressing it cancels the page.
        if (hasPresenter()) {
            ((EmsButtonsBottomBar) getBottomBarView()).setLeftButtonText(R.string.common_skip);
            ((EmsButtonsBottomBar) getBottomBarView()).setLeftClickListener(v -> this.onSkipClick(v));
        }

        // The order matters: loadState writes headerText, which bindViews sets, and
        // bindContactToViews needs the contact that loadState creates.
        bindViews(view);

        loadState(savedInstanceState);

        this.bindContactToViews();

        setupValidation();

        // The contact-pick flow runs onContactPickClick, then the permission request, then
        // onContactsChanged, then loadPickedContact, and this observer finally fills the fields
        // through applyContact.
        viewModel.getPickedContact().observe(getViewLifecycleOwner(), this::applyContact);

        createPermissionRequester(Feature.ANTITHEFT_CONTACTS)
                .setOnGranted(this::onContactsChanged);

        LocaleUtils.refreshView(view);
    }

    /**
     * The model's subtitle becomes the name, and each entry's name becomes one phone number,
     * replacing the whole list.
     */
    public final void applyContact(TextListModel model) {
        nameEdit.setText(model.getSubtitle());
        List<String> phoneNumbers = new ArrayList<>();
        for (NamedValue entry : model.getEntries())
            phoneNumbers.add(entry.getName());
        phoneAdapter.setItems(phoneNumbers);
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);

        outState.putString(CONTACT_NAME_KEY, nameEdit.getText().toString());
        // The casts assume both getters return ArrayList instances.
        outState.putStringArrayList(CONTACT_PHONE_NUMBERS_KEY, (ArrayList<String>) phoneAdapter.getNonEmptyItems());
        outState.putStringArrayList(CONTACT_COMMAND_TYPES_KEY, (ArrayList<String>) this.getSelectedCommandTypes());

        // When the switch is hidden, the contact's own flag is saved so that it survives
        // recreation unchanged.
        outState.putBoolean(CONTACT_NOTIFICATIONS_KEY,
                notificationsSwitch != null ? notificationsSwitch.isChecked() : contact.isNotificationsEnabled());
    }

    /**
     * Replaces any arguments already set with a bundle holding only the index.
     */
    public final void setContactIndex(int contactIndex) {
        Bundle args = new Bundle();
        args.putInt(CONTACT_INDEX_KEY, contactIndex);
        setArguments(args);
    }

    /**
     * The Void argument is ignored. Notifications count like a command, so a contact with only
     * notifications on still passes.
     */
    private boolean isAnyCommandChecked(Void aVoid) {
        return lockCheckbox.isChecked() || sirenCheckbox.isChecked()
                || findCheckbox.isChecked() || wipeCheckbox.isChecked() ||
                (notificationsSwitch != null && notificationsSwitch.isChecked());
    }

    /**
     * This is the validator's listener, so the save button follows every result of refresh.
     */
    private void setSaveButtonEnabled(boolean enabled) {
        ((EmsButtonsBottomBar) getBottomBarView()).getRightButton().setEnabled(enabled);
    }

    public final void showConfirmDialog(
            @StringRes int titleResource,
            @StringRes int bodyResource,
            @StringRes int yesButtonResource,
            @StringRes int noButtonResource,
            int requestCodeForResult) {
        // The dialog is shown as a child, and its answer returns to onFragmentResult with the
        // given request code.
        RemoveTrustedSimDialog.newInstance(
                titleResource, bodyResource,
                yesButtonResource, noButtonResource)
                .showChild(this, requestCodeForResult);
    }

    /**
     * Request code 2 is handled in onFragmentResult.
     */
    public final void showSendInstructionConfirmation() {
        showConfirmDialog(
                R.string.antitheft_send_instruction_sms_confirmation_title,
                R.string.antitheft_send_instruction_sms_confirmation_description,
                R.string.common_send, R.string.common_do_not_send, 2);
    }

    /**
     * Request code 1 is handled in onFragmentResult.
     */
    public final void showRemoveConfirmation() {
        showConfirmDialog(
                R.string.antitheft_remove_trusted_contact_confirmation_title,
                R.string.antitheft_remove_trusted_contact_confirmation_description,
                R.string.common_remove, R.string.common_cancel, 1);
    }

    private void onContactPickClick(AuraEditText v) {
        requestFeaturePermissions(Feature.ANTITHEFT_CONTACTS);
    }

    private void onSkipClick(View v) {
        this.cancel();
    }

    /**
     * Any command checkbox, and the notifications switch, re-runs every validation condition.
     */
    private void onCommandCheckedChanged(SwitchMenuItemView buttonView, boolean isChecked) {
        validator.refresh();
    }

    private void onContactsChanged() {
        viewModel.loadPickedContact();
    }

    private void onAddClick(View v) {
        // Copies the name, the non-empty phone numbers and the checked commands from the views
        // into the new contact before it is stored.
        contact.setName(nameEdit.getText().toString());
        contact.setPhoneNumbers(phoneAdapter.getNonEmptyItems());
        contact.setCommandTypes(getSelectedCommandTypes());

        if (notificationsSwitch != null) {
            contact.setNotificationsEnabled(notificationsSwitch.isChecked());
        }
        contacts.addContact(contact);

        // Adding a contact calls setActiveIdEnabled(true) (SMS commands on) whenever isAutoUpdateEnabled reports false.
        if (!settings.isAutoUpdateEnabled())
            settings.setActiveIdEnabled(true);

        // With commands selected, closing waits for the instruction SMS dialog; otherwise the page
        // finishes right away.
        if (!contact.getCommandTypes().isEmpty()) {
            showSendInstructionConfirmation();
        } else if (hasPresenter()) {
            this.cancel();
        } else {
            navigateToListPage(0);
        }
    }

    private void onSaveClick(View v) {
        contact.setName(nameEdit.getText().toString());
        contact.setPhoneNumbers(phoneAdapter.getNonEmptyItems());
        contact.setCommandTypes(getSelectedCommandTypes());

        if (notificationsSwitch != null) {
            contact.setNotificationsEnabled(notificationsSwitch.isChecked());
        }
        // The stored contact at the same index is the baseline for detecting changes.
        ConfigEntry2 oldContact = contacts.getContact(getContactIndex());
        // If nothing changed, the page returns without calling updateContact.
        if (oldContact.getName().equals(contact.getName())
                && oldContact.getPhoneNumbers().equals(contact.getPhoneNumbers())
                && oldContact.getCommandTypes().equals(contact.getCommandTypes())
                && oldContact.isNotificationsEnabled() == contact.isNotificationsEnabled()) {
            navigateToListPage(0);
        } else {
            contacts.updateContact(contact);
            // The SMS dialog appears only when the new command list is non-empty and differs from
            // the old one. For example, old [lock, siren] and new [lock] shows it; new [] or
            // unchanged commands go straight back with direction 0.
            if (!contact.getCommandTypes().isEmpty() && !oldContact.getCommandTypes().equals(contact.getCommandTypes())) {
                showSendInstructionConfirmation();
            } else {
                navigateToListPage(0);
            }
        }
    }

    /**
     * Removing the last contact needs confirmation. That path also calls setActiveIdEnabled(false) and
     * pops with direction 1.
     */
    private void onDeleteClick(View v) {
        if (contacts.getCount() == 1) {
            showRemoveConfirmation();
        } else {
            // With, say, 3 contacts, the contact is removed at once without confirmation, and the
            // page returns with direction 0.
            contacts.removeContact(contact);
            navigateToListPage(0);
        }
    }

    @Override
    public void onFragmentResult(int requestCode, int resultCode, @Nullable Bundle data) {

        super.onFragmentResult(requestCode, resultCode, data);
        // 1: removal confirmation, 2: instruction SMS confirmation
        switch (requestCode) {
            case 1:
                // Cancelling the removal dialog leaves the contact and the settings untouched.
                if (Activity.RESULT_OK == resultCode) {
                    contacts.removeContact(contact);

                    settings.setActiveIdEnabled(false);

                    navigateToListPage(1);
                }
                break;
            case 2:
                // Whether or not the SMS is sent, the page closes afterwards.
                if (Activity.RESULT_OK == resultCode) {
                    contacts.sendInstructionSms(contact);
                }
                if (hasPresenter()) {
                    this.cancel();
                } else {
                    navigateToListPage(0);
                }
                break;
        }
    }

    @Override
    public boolean onBackPressed() {
        // Without a presenter and with auto-update off, back goes to the list page with direction
        // 1 and reports the press as handled.
        if (hasPresenter() || (settings.isAutoUpdateEnabled())) {
            return super.onBackPressed();
        } else {
            navigateToListPage(1);
            return true;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        settings = getViewModel(SecurityStatusViewModel.class);
        contacts = getViewModel(ContactStore.class);
        viewModel = getViewModel(ContactsViewModel.class);
    }

    /**
     * Direction is 0 after add, save or ordinary delete, and 1 after the last contact is removed
     * and on back.
     */
    public final void navigateToListPage(int direction) {
        getNavigator().getPageState().navigateBackTo("antitheft_trusted_contact_list_page", direction);
    }

    public final int getContactIndex() {
        return getArgumentsOrEmpty().getInt(CONTACT_INDEX_KEY, -1);
    }

    public final void loadState(@Nullable Bundle savedInstanceState) {
        // -1 selects new-contact mode; any other value is used as the index into ContactStore.
        if (-1 == getContactIndex()) {
            initNewContact();
        } else {
            initExistingContact();
        }

        // Saved values override the freshly loaded contact, so edits survive recreation; a missing
        // boolean reads as false.
        if (savedInstanceState != null) {
            contact.setName(savedInstanceState.getString(CONTACT_NAME_KEY));
            contact.setPhoneNumbers(savedInstanceState.getStringArrayList(CONTACT_PHONE_NUMBERS_KEY));
            contact.setCommandTypes(savedInstanceState.getStringArrayList(CONTACT_COMMAND_TYPES_KEY));
            contact.setNotificationsEnabled(savedInstanceState.getBoolean(CONTACT_NOTIFICATIONS_KEY));
        }
    }

    /**
     * Three conditions must hold: a valid name, at least one valid phone number (required is set),
     * and at least one command or notifications.
     */
    public final void setupValidation() {
        ConditionList conditions = this.validator;

        conditions.addCondition(new FieldValidator(nameEdit, TextValidators.NAME));

        ListValidator phoneValidator = new ListValidator(phoneListView, TextValidators.PHONE_NUMBER);
        phoneValidator.setRequired(true);
        conditions.addCondition(phoneValidator);

        conditions.addCondition(new CheckBoxValidator(this::isAnyCommandChecked));

        conditions.addListener(this::setSaveButtonEnabled);

        // The first refresh sets the save button's initial state before any user input.
        conditions.refresh();
    }

    public final void bindViews(View view) {
        headerText = (TextView) view.findViewById(R.id.antitheft_trusted_contact_detail_header);

        nameEdit = view.findViewById(R.id.antitheft_trusted_contact_detail_name);

        // Tapping the name field's icon starts the contact-pick flow.
        nameEdit.setIcon(R.drawable.ic_add_person);
        nameEdit.setIconClickedListener(this::onContactPickClick);

        phoneAdapter = new AuraEditListView.EditAdapter();

        phoneListView = view.findViewById(R.id.antitheft_trusted_contact_detail_phone_numbers);
        phoneListView.setAdapter(phoneAdapter);

        // One listener is shared by all four checkboxes and the notifications switch.
        SwitchMenuItemView.CheckedChangeListener commandCheckedListener = this::onCommandCheckedChanged;

        lockCheckbox = view.findViewById(R.id.antitheft_trusted_contact_detail_command_lock);
        lockCheckbox.getTitle().setTypeface(null, Typeface.BOLD);
        // Each title shows the command's text inside the quoted format, in bold.
        lockCheckbox.setTitle(ResourceHelper.getFormattedString(R.string.common_quoted_format, RemoteCommand.LOCK.getCommandText()));

        lockCheckbox.setCheckedChangeListener(commandCheckedListener);

        sirenCheckbox = view.findViewById(R.id.antitheft_trusted_contact_detail_command_siren);
        sirenCheckbox.getTitle().setTypeface(null, Typeface.BOLD);
        sirenCheckbox.setTitle(ResourceHelper.getFormattedString(R.string.common_quoted_format, RemoteCommand.SIREN.getCommandText()));

        sirenCheckbox.setCheckedChangeListener(commandCheckedListener);

        findCheckbox = view.findViewById(R.id.antitheft_trusted_contact_detail_command_find);
        findCheckbox.getTitle().setTypeface(null, Typeface.BOLD);
        findCheckbox.setTitle(ResourceHelper.getFormattedString(R.string.common_quoted_format, RemoteCommand.FIND.getCommandText()));

        findCheckbox.setCheckedChangeListener(commandCheckedListener);

        wipeCheckbox = view.findViewById(R.id.antitheft_trusted_contact_detail_command_wipe);
        wipeCheckbox.getTitle().setTypeface(null, Typeface.BOLD);
        wipeCheckbox.setTitle(ResourceHelper.getFormattedString(R.string.common_quoted_format, RemoteCommand.WIPE.getCommandText()));

        wipeCheckbox.setCheckedChangeListener(commandCheckedListener);

        // Notifications are offered only when both canUseLocation and isConnectionAllowed hold;
        // otherwise the whole section is hidden.
        if (this.settings.canUseLocation() && this.settings.isConnectionAllowed()) {
            notificationsSwitch = view.findViewById(R.id.antitheft_trusted_contact_detail_notifications);
            notificationsSwitch.setCheckedChangeListener(commandCheckedListener);
        } else {
            view.findViewById(R.id.antitheft_trusted_contact_detail_notifications_section).setVisibility(View.GONE);
        }
    }

    /**
     * The order is always lock, siren, find, wipe, whatever order the boxes were ticked in.
     * onSaveClick compares these lists with equals, so order counts there.
     */
    public final List<String> getSelectedCommandTypes() {
        List<String> selectedCommands = new ArrayList<>();

        if (lockCheckbox.isChecked()) {
            selectedCommands.add(RemoteCommand.LOCK.getName());
        }
        if (sirenCheckbox.isChecked()) {
            selectedCommands.add(RemoteCommand.SIREN.getName());
        }
        if (findCheckbox.isChecked()) {
            selectedCommands.add(RemoteCommand.FIND.getName());
        }
        if (wipeCheckbox.isChecked()) {
            selectedCommands.add(RemoteCommand.WIPE.getName());
        }

        return selectedCommands;
    }

    public final void initExistingContact() {
        // Edit mode adds a delete button to the action bar and routes save to onSaveClick.
        contact = contacts.getContact(getContactIndex());

        EmsActionBar actionBar = (EmsActionBar) getContainer();

        actionBar.addUnnamedIconButton(R.drawable.action_button_delete, v -> onDeleteClick(v));
        ((EmsButtonsBottomBar) getBottomBarView()).setRightClickListener(this::onSaveClick);

        headerText.setText(R.string.antitheft_edit_contact);
    }

    public final void initNewContact() {
        // New contacts start with notifications off and lock, siren and find preselected; wipe
        // stays unchecked.
        contact = new ConfigEntry2();

        contact.setNotificationsEnabled(false);

        contact.setCommandTypes(Arrays.asList(RemoteCommand.LOCK.getName(),
                RemoteCommand.SIREN.getName(),
                RemoteCommand.FIND.getName()));

        ((EmsButtonsBottomBar) getBottomBarView()).setRightClickListener(this::onAddClick);

        headerText.setText(R.string.antitheft_add_contact);
    }

    public final void bindContactToViews() {
        // Each box is checked when its command name appears in the contact's list.
        sirenCheckbox.setChecked(contact.getCommandTypes().contains(RemoteCommand.SIREN.getName()));
        lockCheckbox.setChecked(contact.getCommandTypes().contains(RemoteCommand.LOCK.getName()));
        findCheckbox.setChecked(contact.getCommandTypes().contains(RemoteCommand.FIND.getName()));
        wipeCheckbox.setChecked(contact.getCommandTypes().contains(RemoteCommand.WIPE.getName()));

        if (notificationsSwitch != null) {
            notificationsSwitch.setChecked(contact.isNotificationsEnabled());
        }

        phoneAdapter.setItems(contact.getPhoneNumbers());

        nameEdit.setText(contact.getName());
        // Focus goes to the name field after all values are set.
        nameEdit.getEditText().requestFocus();
    }

    /**
     * This and the interface methods below delegate to static helpers, passing this fragment.
     */
    @Override
    public boolean hasPresenter() {
        return PresenterBridge.hasPresenter(this);
    }

    @Override
    public void dismissWithResult(int result) {
        PresenterBridge.dismissWithResult(this, result);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.antitheft_trusted_contact_detail_page;
    }

    @Override
    public void cancel() {
        PresenterBridge.cancel(this);
    }

    @Override
    public void deliverResult(int result, Object data) {
        PresenterBridge.deliverResult(this, result, data);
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
