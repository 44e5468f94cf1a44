/*
 * Screen for creating or editing one call-filter rule, a DirectoryEntry owned by the
 * AntispamRuleController presenter. onCreate tells the presenter which rule to use, either by uuid
 * or by a name, a number and a blank-rule flag from the arguments. onViewCreated then binds views,
 * loads the rule, builds validators, wires the controls and observes rule changes, and later steps
 * rely on fields set by earlier ones. Every control writes straight into editedRule. The save
 * button's enabled state follows a ConditionList whose conditions change with the "who" type.
 * Number rows are a dynamic list of edit fields, each with its own validator kept in
 * numberRowWatchers.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.quanorix.commontools.core.module.modules.analytics.AnalyticsName;
import com.quanorix.ems.gui.aura.custom_views.AuraDayPicker;
import com.quanorix.ems.gui.aura.custom_views.AuraEditText;
import com.quanorix.ems.gui.aura.custom_views.AuraSpinner;
import com.quanorix.ems.guipages.actionbars.EmsActionBar;
import com.quanorix.ems.guipages.bottombars.EmsButtonsBottomBar;
import com.quanorix.ems2.tele2.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@AnalyticsName("Call filter - Edit")
public class CallFilterEditFragment extends PageCommonFragment
    implements ActionBarProvider, BottomBarHost {
  /**
   * Called from the shared text watcher, so an edit in any number row revalidates every row and
   * the filled-numbers condition.
   */
  public static void onNumberTextChanged(final CallFilterEditFragment _this) {
    _this.validateAllRows();
  }

  /**
   * Keyed by each row's AuraEditText. Entries are added in addNumberRow and dropped whenever a row
   * is removed, so validators of removed rows stop being refreshed.
   */
  public Map<Object, ObservableLoader> numberRowWatchers = new HashMap<Object, ObservableLoader>();
  /**
   * The target type last applied to the layouts. It starts null, so the first updateWhoVisibility
   * applies the layouts unless the rule's own target type is null.
   */
  public RecipientFilter lastWhoType;
  public AntispamRuleController presenter;
  /**
   * Placeholder only; loadRule replaces it with the presenter's current rule.
   */
  public DirectoryEntry editedRule = new DirectoryEntry(DirectoryEntry.PermissionScope.USER);

  public ViewGroup timePickerText;
  public ViewGroup customDatetimeLayout;

  public ViewGroup numbersList;
  public View personLayout;
  public View groupLayout;

  /**
   * Belongs to buttonStateManager only while the target type is PERSON.
   */
  public CheckBoxValidator filledNumbersCondition;
  public ConditionList buttonStateManager;
  public CheckBox incomingCheckBox;
  public CheckBox outgoingCheckBox;

  /**
   * Needs bindViews (for groupSpinner) and the bottom bar. The direction condition stays in the
   * manager permanently, while the numbers and group conditions are swapped in and out by
   * updateWhoVisibility.
   */
  public final void initValidators() {
    directionCondition = new CheckBoxValidator(v -> CallFilterEditFragment.this.hasDirectionChecked(v));

    buttonStateManager = new ConditionList();
    buttonStateManager.addCondition(directionCondition);
    buttonStateManager.addListener(((EmsButtonsBottomBar) getBottomBarView()).getRightButton()::setEnabled);
    // Pushes the initial state to the save button before any user input.
    buttonStateManager.refresh();

    filledNumbersCondition = new CheckBoxValidator(v -> CallFilterEditFragment.this.hasFilledNumbers(v));
    groupSpinnerController = new SpinnerValidator(groupSpinner);
  }

  /**
   * The Void argument is ignored; the signature only fits the validator's lambda.
   */
  private boolean hasDirectionChecked(Void v) {
    return incomingCheckBox.isChecked() || outgoingCheckBox.isChecked();
  }

  private boolean hasFilledNumbers(Void v) {
    return hasAnyNumberText(numbersList);
  }

  public final void bindViews(final View view) {
    whatSpinner = view.findViewById(R.id.spinner_what);
    whoSpinner = view.findViewById(R.id.spinner_who);
    whenSpinner = view.findViewById(R.id.spinner_when);
    groupSpinner = view.findViewById(R.id.spinner_group);
    nameEditText = view.findViewById(R.id.edittext_name);
    groupLayout = view.findViewById(R.id.layout_who_group);
    personLayout = view.findViewById(R.id.layout_who_person);
    dayPicker = view.findViewById(R.id.day_picker);
    timePickerText = view.findViewById(R.id.time_picker_text);
    customDatetimeLayout = view.findViewById(R.id.custom_datetime_layout);
    numbersList = view.findViewById(R.id.numbers_list);
    incomingCheckBox = view.findViewById(R.id.checkbox_incoming);
    outgoingCheckBox = view.findViewById(R.id.checkbox_outgoing);

    // When the presenter reports platform support, both direction checkboxes are hidden.
    // setupControls still sets and reads their checked state.
    if (presenter.isSupportedByPlatform()) {
      outgoingCheckBox.setVisibility(View.GONE);
      incomingCheckBox.setVisibility(View.GONE);
    }
  }

  public final void setTitleForNewOrEdit(final boolean isNew) {
    ((EmsActionBar) getContainer()).setTitle(isNew ? R.string.call_filter_new_rule
        : R.string.call_filter_edit_rule);
  }

  /**
   * Layouts and conditions change only when the target type differs from lastWhoType, so repeated
   * calls do not add a condition twice. For example, PERSON to GROUP swaps the filled-numbers
   * condition for the group-spinner condition. Any other type removes both, leaving only the
   * direction condition to gate saving.
   */
  public final void updateWhoVisibility() {
    if (lastWhoType != editedRule.getTargetType()) {
      if (RecipientFilter.PERSON.equals(editedRule.getTargetType())) {
        personLayout.setVisibility(View.VISIBLE);
        groupLayout.setVisibility(View.GONE);
        buttonStateManager.addCondition(filledNumbersCondition);
        buttonStateManager.removeCondition(groupSpinnerController);
      } else if (RecipientFilter.GROUP.equals(editedRule.getTargetType())) {
        personLayout.setVisibility(View.GONE);
        groupLayout.setVisibility(View.VISIBLE);
        buttonStateManager.removeCondition(filledNumbersCondition);
        buttonStateManager.addCondition(groupSpinnerController);
      } else {
        personLayout.setVisibility(View.GONE);
        groupLayout.setVisibility(View.GONE);
        buttonStateManager.removeCondition(filledNumbersCondition);
        buttonStateManager.removeCondition(groupSpinnerController);
      }

      lastWhoType = editedRule.getTargetType();
    }

    // Runs on every call, including when the type is unchanged, so changes to the rule's action
    // also re-evaluate the button.
    buttonStateManager.refresh();
  }

  /**
   * Detaches the shared watcher and the validator from each old row before the views are cleared.
   * An empty list leaves one blank row, so the list never ends up without a row carrying the add
   * icon.
   */
  public final void setNumberRows(final List<String> phrases) {
    for (int ind = 0; ind < numbersList.getChildCount(); ++ind) {
      final AuraEditText current = (AuraEditText) numbersList.getChildAt(ind);
      current.getEditText().removeTextChangedListener(numberTextWatcher);
      numberRowWatchers.remove(current);
    }
    numbersList.removeAllViews();

    if (phrases.isEmpty()) {
      addNumberRow(null);
    }
    else {
      for (final String phrase : phrases) {
        addNumberRow(phrase);
      }
    }
  }

  public CheckBoxValidator directionCondition;

  @Override
  public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    bindViews(view);
    setupActionBar();
    // loadRule needs nameEditText from bindViews. initValidators must run before setupControls,
    // whose listeners reach buttonStateManager through updateWhoVisibility.
    loadRule();
    initValidators();
    setupControls();
    observeRuleData();
    updateWhoVisibility();
    LocaleUtils.refreshView(view);
    // The contacts icon requests this permission; once it is granted, the presenter is asked to
    // refresh.
    createPermissionRequester(Feature.CALL_FILTER_CONTACTS).setOnGranted(() -> refreshPresenter());
  }

  private void refreshPresenter() {
    presenter.requestRefresh();
  }

  public final void setupControls() {
    ((EmsButtonsBottomBar) getBottomBarView()).setRightButtonText(R.string.common_save);
    ((EmsButtonsBottomBar) getBottomBarView()).setLeftButtonText(R.string.common_remove);

    ((EmsButtonsBottomBar) getBottomBarView()).getLeftButton()
        .setBackgroundResource(R.drawable.aura_button_error_secondary);
    ((EmsButtonsBottomBar) getBottomBarView()).getLeftButton()
        .setTextColor(ResourceHelper.getColor2(R.color.aura_button_text_error_color));

    ((EmsButtonsBottomBar) getBottomBarView()).setRightClickListener(view -> onSaveClicked(view));

    // A new rule has nothing to delete, so the remove button is hidden and gets no listener.
    if (presenter.isNewRule()) {
      ((EmsButtonsBottomBar) getBottomBarView()).setLeftButtonVisible(false);
    }
    else {
      ((EmsButtonsBottomBar) getBottomBarView()).setLeftButtonVisible(true);
      ((EmsButtonsBottomBar) getBottomBarView()).setLeftClickListener(view -> onRemoveClicked(view));
    }

    whatSpinner.setAdapter(new LabeledSpinnerAdapter<RuleAction>(requireContext(), RuleAction.getAll()) {
      @Override
      public String getLabel(RuleAction item) {
        return item.toString();
      }
    });

    whatSpinner.addSelectionListener(whatType -> onWhatSelected(whatType));

    whatSpinner.setSelectedItem(editedRule.getAction());

    whoSpinner.setAdapter(new LabeledSpinnerAdapter<RecipientFilter>(requireContext(), RecipientFilter.getAll()) {
      @Override
      public String getLabel(RecipientFilter item) {
        return item.toString();
      }
    });

    whoSpinner.addSelectionListener(whoType -> onWhoSelected(whoType));

    whoSpinner.setSelectedItem(editedRule.getTargetType());

    whenSpinner.setAdapter(new LabeledSpinnerAdapter<ScheduleType>(requireContext(), ScheduleType.getAll()) {
      @Override
      public String getLabel(ScheduleType item) {
        return item.toString();
      }
    });

    whenSpinner.addSelectionListener(whenType -> onWhenSelected(whenType));

    whenSpinner.setSelectedItem(editedRule.getSchedule());

    // Copies the presenter's lists and puts a prompt string at index 0, so the items are mixed
    // Objects. editedRule.getGroup picks which of them to preselect.
    final List<Object> groupSpinnerItems = new ArrayList<Object>(presenter.getAvailableLists());
    groupSpinnerItems.add(0, ResourceHelper.getString2(R.string.call_filter_pick_contact_group));

    groupSpinner.setAdapter(new MainSpinnerAdapter(requireContext(), groupSpinnerItems));
    groupSpinner.addSelectionListener(group -> onGroupSelected(group));
    groupSpinner.setSelectedItem(editedRule.getGroup(groupSpinnerItems));

    dayPicker.setDaysMask(editedRule.getWeight());
    dayPicker.setOnDaysChangedListener(picker -> onDaysChanged(picker));

    // Adds one row per saved phrase, or a single empty row when the rule has none.
    final int phrasesCount = editedRule.getPhrases().size();
    if (phrasesCount > 0) {
      for (int i = 0; i < phrasesCount; ++i) {
        addNumberRow(editedRule.getPhrases().get(i));
      }
    }
    else {
      addNumberRow(null);
    }

    nameEditText.setIconClickedListener(v -> onContactsIconClick(v));

    final TextView timeIntervalTextView = timePickerText.findViewById(R.id.textView);
    timeIntervalTextView.setOnClickListener(v -> onTimeIntervalClick(v));

    timeIntervalTextView.setText(getTimeIntervalText());

    final ImageView timeIntervalIconView = timePickerText.findViewById(R.id.icon);
    // Tapping the icon forwards to the text view's click, so both open the time picker.
    timeIntervalIconView.setOnClickListener(v -> timeIntervalTextView.performClick());

    // Flag 4 is tied to the incoming checkbox and flag 8 to the outgoing one, matching
    // onIncomingToggled and onOutgoingToggled.
    incomingCheckBox.setChecked(editedRule.hasFlag(4));
    outgoingCheckBox.setChecked(editedRule.hasFlag(8));

    incomingCheckBox.setOnCheckedChangeListener((buttonView, isChecked) -> onIncomingToggled(buttonView, isChecked));
    outgoingCheckBox.setOnCheckedChangeListener((buttonView, isChecked) -> onOutgoingToggled(buttonView, isChecked));
  }

  private void onIncomingToggled(CompoundButton v, boolean checked) {
    setDirectionFlag(checked, 4);
  }

  private void onOutgoingToggled(CompoundButton v, boolean checked) {
    setDirectionFlag(checked, 8);
  }

  /**
   * Adds or clears the bit on the rule, then re-evaluates the direction condition. The null check
   * guards calls made before initValidators has run.
   */
  public final void setDirectionFlag(boolean set, int flagValue) {
    if (set) {
      editedRule.addFlags(flagValue);
    }
    else {
      editedRule.removeFlags(flagValue);
    }

    if (directionCondition != null) {
      directionCondition.refresh();
    }
  }

  private void onTimeIntervalClick(View v) {
    showTimeIntervalPicker();
  }

  public final void showTimeIntervalPicker() {
    final TimeIntervalDialog d = new TimeIntervalDialog();

    d.setTitle(R.string.antispam_choose_time_interval);
    d.setStartTime(editedRule.getStartHour());
    d.setEndTime(editedRule.getEndHour());
    d.setAllDayAllowed(true);
    d.setTitle(R.string.antispam_choose_time_interval);

    // Request code 1 is what onFragmentResult matches to read the chosen hours.
    d.showChild(this, 1);
  }

  public AuraSpinner<RuleAction> whatSpinner;

  public AuraSpinner<RecipientFilter> whoSpinner;

  public AuraSpinner<ScheduleType> whenSpinner;

  public AuraSpinner<Object> groupSpinner;
  public SpinnerValidator groupSpinnerController;

  @Override
  public void onFragmentResult(int requestCode, int resultCode, @Nullable Bundle extras) {
    super.onFragmentResult(requestCode, resultCode, extras);

    // Only a RESULT_OK from request 1 is handled. Extras are then read as start and end hours, and
    // the interval text is redrawn from the rule.
    if (requestCode == 1) {
      if (resultCode == Activity.RESULT_OK) {
        editedRule.setStartHour(extras.getInt("KEY_FIRST_VALUE"));
        editedRule.setEndHour(extras.getInt("KEY_SECOND_VALUE"));

        final TextView timeIntervalTextView = timePickerText.findViewById(R.id.textView);

        timeIntervalTextView.setText(getTimeIntervalText());
      }
    }
  }

  private void onAddNumberIconClick(final AuraEditText v) {
    addNumberRow(null);
  }

  public AuraEditText nameEditText;

  public AuraDayPicker dayPicker;

  private void onSaveClicked(View v) {
    saveRule();
  }

  private void onRemoveClicked(View v) {
    removeRuleAndClose();
  }

  /**
   * Deletes through the presenter, then leaves the screen via back navigation.
   */
  public final void removeRuleAndClose() {
    presenter.deleteRule();
    requireActivity().onBackPressed();
  }

  public final void onWhatSelected(final RuleAction action) {
    editedRule.setAction(action);
    // The action does not change the who layouts, but this still refreshes the save-button state.
    updateWhoVisibility();
  }

  public final void onWhoSelected(final RecipientFilter recipientFilter) {
    editedRule.setTargetType(recipientFilter);
    updateWhoVisibility();
  }

  /**
   * The name field becomes the pattern, and blank number rows are dropped. For example, rows "123"
   * and an untouched row save as ["123"]. After saving, the screen closes.
   */
  public final void saveRule() {
    editedRule.setPattern(nameEditText.getText().toString());

    final List<String> numbers = new ArrayList<String>();
    for (int i = 0; i < numbersList.getChildCount(); ++i) {
      final String currentText = ((AuraEditText) numbersList.getChildAt(i)).getText().toString();
      if (!StringUtils2.isBlank(currentText)) {
        numbers.add(currentText);
      }
    }

    editedRule.setPhrases(numbers);

    presenter.saveRule(editedRule);
    requireActivity().onBackPressed();
  }

  public final void onWhenSelected(final ScheduleType scheduleType) {
    editedRule.setSchedule(scheduleType);
    // The custom date and time layout is shown only for the CUSTOM schedule.
    customDatetimeLayout.setVisibility(scheduleType == ScheduleType.CUSTOM ? View.VISIBLE : View.GONE);
  }

  /**
   * The last row gets the plus icon, which appends a row; every other row gets the delete icon.
   * The last row therefore cannot be removed by its icon.
   */
  public final void refreshNumberRows() {
    for (int ind = 0; ind < numbersList.getChildCount(); ++ind) {
      final AuraEditText current = (AuraEditText) numbersList.getChildAt(ind);

      if (ind == numbersList.getChildCount() - 1) {
        current.setIcon(R.drawable.ic_plus_btn);
        current.setIconClickedListener(v -> onAddNumberIconClick(v));
      }
      else {
        current.setIcon(R.drawable.icon_delete);
        current.setIconClickedListener(v -> removeNumberRow(v));
      }
    }

    validateAllRows();
  }

  /**
   * Removes the view, detaches its watcher and validator, then re-icons the rows so that the new
   * last row gets the plus icon.
   */
  public final void removeNumberRow(final AuraEditText editText) {
    numbersList.removeView(editText);
    editText.getEditText().removeTextChangedListener(numberTextWatcher);
    numberRowWatchers.remove(editText);
    refreshNumberRows();
  }

  /**
   * A single watcher instance is shared by all rows; it is added and removed per row.
   */
  public SimpleTextWatcher numberTextWatcher = new SimpleTextWatcher() {
    @Override
    public void onTextEdited() {
      onNumberTextChanged(CallFilterEditFragment.this);
    }
  };

  /**
   * Blank values leave the field empty so that the hint shows. The watcher and validator are
   * registered before the row joins the list, and refreshNumberRows then fixes every row's icon.
   */
  public final void addNumberRow(final String numberValue) {
    final AuraEditText newNumberField = new AuraEditText(requireContext());
    newNumberField.setHint(R.string.call_filter_phone_number);
    if (!StringUtils2.isBlank(numberValue)) {
      newNumberField.setText(numberValue);
    }

    newNumberField.getEditText().addTextChangedListener(numberTextWatcher);

    numberRowWatchers.put(newNumberField,
        new FieldValidator(newNumberField, v -> isNumberValid(newNumberField, v)));
    newNumberField.setPadding(0, 0, 0,
        ResourceHelper.getDimensionPixelSize(R.dimen.aura_form_elements_padding_small));
    newNumberField.requestFocus();
    numbersList.addView(newNumberField);
    refreshNumberRows();
  }

  /**
   * && binds tighter than ||, so a row is valid if any row has text, if it is not the first row,
   * or if its own text is non-blank. Only the first row can fail, and only while every row is
   * empty. For example, a lone empty row is invalid, while an empty second row is valid.
   */
  private boolean isNumberValid(final AuraEditText newNumberField, final String v) {
    if (hasAnyNumberText(numbersList) || numbersList.getChildCount() > 0
        && numbersList.getChildAt(0) != newNumberField || !StringUtils2.isBlank(v)) {
      return true;
    }
    else {
      return false;
    }
  }

  /**
   * Every child is cast to AuraEditText, so the group must hold only number rows. The scan stops
   * at the first non-empty row.
   */
  public static boolean hasAnyNumberText(ViewGroup viewGroup) {
    boolean hasText = false;

    for (int i = 0; i < viewGroup.getChildCount(); ++i) {
      final AuraEditText child = (AuraEditText) viewGroup.getChildAt(i);

      if (!StringUtils2.isEmptySequence(child.getText())) {
        hasText = true;
        break;
      }
    }

    return hasText;
  }

  /**
   * Refreshes each row validator, then the filled-numbers condition. The null check covers calls
   * made before initValidators.
   */
  public final void validateAllRows() {
    for (Map.Entry<Object, ObservableLoader> w : numberRowWatchers.entrySet()) {
      w.getValue().refresh();
    }

    if (filledNumbersCondition != null) {
      filledNumbersCondition.refresh();
    }
  }

  private void onDaysChanged(final AuraDayPicker dayPicker) {
    editedRule.setWeight(dayPicker.getDaysMask());
  }

  private void onContactsIconClick(final AuraEditText v) {
    requestFeaturePermissions(Feature.CALL_FILTER_CONTACTS);
  }

  /**
   * Ignores the prompt string at index 0, which is not a ContactsGroupItem.
   */
  public final void onGroupSelected(final Object group) {
    if (group instanceof ContactsGroupItem) {
      editedRule.setGroup((ContactsGroupItem) group);
    }
  }

  /**
   * Takes the subtitle as the name and each entry's name as a phone number. It replaces both the
   * rule's data and the visible name and number rows.
   */
  public final void onContactsLoaded(final TextListModel contactsItemGroup) {
    final String contactName = contactsItemGroup.getSubtitle();
    final List<String> contactPhones = new ArrayList<String>();

    for (final NamedValue contactsItemDetail : contactsItemGroup.getEntries()) {
      contactPhones.add(contactsItemDetail.getName());
    }

    editedRule.setPattern(contactName);
    editedRule.setPhrases(contactPhones);
    nameEditText.setText(contactName);
    setNumberRows(contactPhones);
  }

  /**
   * Needs the presenter from onCreate and nameEditText from bindViews.
   */
  public final void loadRule() {
    editedRule = presenter.getCurrentRule();
    nameEditText.setText(editedRule.getPattern());

    setTitleForNewOrEdit(presenter.isNewRule());
  }

  private static final String NAME_KEY = "name";
  private static final String NUMBER_KEY = "number";
  private static final String BLANK_RULE_KEY = "blank_rule";

  private static final String UUID_KEY = "uuid";

  /**
   * blankRule travels with the name and number and is handed to presenter.setPersonInfo in
   * onCreate.
   */
  public static CallFilterEditFragment newInstanceByNameAndNumber(final String name, final String number,
      final boolean blankRule) {
    final CallFilterEditFragment f = new CallFilterEditFragment();
    final Bundle data = new Bundle();
    data.putString(NAME_KEY, name);
    data.putString(NUMBER_KEY, number);
    data.putBoolean(BLANK_RULE_KEY, blankRule);
    f.setArguments(data);
    return f;
  }

  public static CallFilterEditFragment newInstanceByUuid(final String uuid) {
    final CallFilterEditFragment f = new CallFilterEditFragment();
    final Bundle data = new Bundle();
    data.putString(UUID_KEY, uuid);
    f.setArguments(data);
    return f;
  }

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    presenter = getViewModel(AntispamRuleController.class);

    final Bundle data = requireArguments();
    // A uuid takes precedence. Otherwise, missing keys come through as null or false from the
    // Bundle getters.
    if (data.containsKey(UUID_KEY)) {
      presenter.setRuleName(data.getString(UUID_KEY));
    }
    else {
      presenter.setPersonInfo(data.getString(NAME_KEY), data.getString(NUMBER_KEY),
          data.getBoolean(BLANK_RULE_KEY));
    }
  }

  public final void observeRuleData() {
    // Bound to the fragment's view lifecycle. Every emission replaces the name and the number rows.
    presenter.getRuleChanges().observe(getViewLifecycleOwner(), this::onContactsLoaded);
  }

  /**
   * Runs before loadRule, whose setTitleForNewOrEdit then sets the final title.
   */
  public final void setupActionBar() {
    ((EmsActionBar) getContainer()).setTitle(R.string.call_filter_new_rule);
    ((EmsActionBar) getContainer())
        .setHelpPage(CallFilterHelpUrls.callFilterRuleAddHelpUrl);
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
  public int getLayoutRes() {
    return R.layout.page_call_filter_edit_rule;
  }

  @Override
  public EmsActionBar createActionBar(Context context) {
    return ActionBarFactory.createActionBar(this, context);
  }

  @Override
  public ViewGroup createView(Context context) {
    return ActionBarFactory.createContainer(this, context);
  }

  @Override
  public ViewGroup getContainer() {
    return PageRootHelper.getRootViewGroup(this);
  }

  /**
   * Formats the rule's start and end hours through DateTimeUtils.formatHourRange.
   */
  public final String getTimeIntervalText() {
    return DateTimeUtils.formatHourRange(editedRule.getStartHour(), editedRule.getEndHour());
  }
}
