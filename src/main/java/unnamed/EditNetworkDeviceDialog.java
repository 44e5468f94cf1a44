/*
 * Lets the user edit a network device's name and category in a dialog page, and reports the
 * outcome to the caller through setResult. newInstance stores the category id, name and router
 * flag in the arguments. onCreate then takes the category from saved state or from those
 * arguments, and onViewCreated fills the spinner and the name field from them. The spinner keeps
 * the category field current, onSaveInstanceState keeps it across recreation, and OK returns it
 * with the typed name. The Cancel button and a dialog cancel both return RESULT_CANCELED with no
 * data.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.InputFilter;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quanorix.commontools.core.module.modules.analytics.AnalyticsName;
import com.quanorix.ems.connectedhome.core.common.entities.Category;
import com.quanorix.ems.gui.aura.custom_views.AuraEditText;
import com.quanorix.ems.gui.aura.custom_views.AuraSpinner;
import com.quanorix.ems.guipages.actionbars.EmsDialogActionBar;
import com.quanorix.ems.guipages.bottombars.EmsButtonsBottomBar;
import com.quanorix.ems2.tele2.R;

import java.util.ArrayList;
import java.util.EnumSet;

/**
 * Dialog for editing name and category of existing network device
 *
 */
@AnalyticsName("Connected Home - Edit device")
public class EditNetworkDeviceDialog extends PageCommonFragment
        implements ButtonsBottomBarProvider, DialogActionBarProvider {
    /**
     * Assigned in setupNameField and read by onOkClicked to build the result.
     */
    public AuraEditText nameInput;
    /**
     * Currently chosen category: initialised in onCreate, updated by the spinner, saved in
     * onSaveInstanceState and returned on OK.
     */
    public Category category;
    /**
     * Enables the OK button only while the name passes the DEVICE_NAME validator.
     */
    public FieldValidator nameValidator;

    /**
     * Creates a new instance of dialog for editing existing network device
     * @param candidate to edit
     * @return dialog
     */
    public static EditNetworkDeviceDialog newInstance(DeviceInfo candidate) {
        EditNetworkDeviceDialog dialog = new EditNetworkDeviceDialog();

        // The router flag is fixed here and later decides whether the category spinner is shown at
        // all.
        dialog.putArguments(candidate.getCategory(), candidate.getName(), candidate.isMyRouter());

        return dialog;
    }

    private void setCategory(Category category) {
        this.category = category;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.edit_network_device_dialog;
    }

    @Override
    public ViewGroup createView(Context context) {
        return DialogViewFactory.createContentView(this, context);
    }

    @Override
    public EmsDialogActionBar createActionBar(Context context) {
        return DialogViewFactory.createActionBar(this, context);
    }

    @Override
    public ViewGroup createContentView(Context context) {
        return BottomBarFactory2.createBottomBarView(this, context);
    }

    @Override
    public EmsButtonsBottomBar createButtonsBottomBar(Context context) {
        return BottomBarFactory2.createDialogButtonsBottomBar(this, context);
    }

    @Override
    public ViewGroup getBottomBarView() {
        return BottomBarAccessor.getBottomBar(this);
    }

    @Override
    public ViewGroup getContainer() {
        return PageRootHelper.getRootViewGroup(this);
    }

    /**
     * Writes the three values under the same keys that onCreate and the argument getters read
     * back.
     */
    public final void putArguments(Category category, String name, boolean isMyRouter) {
        Bundle arguments = getArgumentsOrEmpty();

        arguments.putInt("network_device_category", category.getId());
        arguments.putString("network_device_name", name);
        arguments.putBoolean("is_my_router", isMyRouter);

        restoreState(arguments);
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Only the category is saved because it is the one value the user changes outside the
        // arguments; the name and router flag are read from the arguments again.
        outState.putInt("network_device_category", category.getId());
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        ((EmsDialogActionBar) getContainer()).setTitle(
                R.string.edit_network_device_header);

        setupCategorySpinner(view);
        setupNameField(view);

        ((EmsButtonsBottomBar) getBottomBarView()).setLeftButtonText(R.string.common_cancel);
        ((EmsButtonsBottomBar) getBottomBarView()).setLeftClickListener(
                this::onCancelClicked);

        ((EmsButtonsBottomBar) getBottomBarView()).setRightButtonText(R.string.common_ok);
        ((EmsButtonsBottomBar) getBottomBarView()).setRightClickListener(
                this::onOkClicked);

        LocaleUtils.refreshView(view);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Saved state takes priority over the arguments so a spinner choice survives recreation;
        // if the key is missing, the category falls back to UNKNOWN.
        if (savedInstanceState != null) {
            category = Category.getById(savedInstanceState.getInt("network_device_category",
                    Category.UNKNOWN.getId()));
        } else {
            category = getCategoryFromArguments();
        }
    }

    private void showNameKeyboard() {
        ViewUtils.showKeyboard(nameInput.getEditText());
    }

    private void onOkClicked(View view) {
        Bundle bundle = new Bundle();

        bundle.putInt("network_device_category", category.getId());
        bundle.putString("network_device_name", nameInput.getText().toString());

        setResult(Activity.RESULT_OK, bundle);

        onBackPressed2();
    }

    private void onCancelClicked(View view) {
        setResult(Activity.RESULT_CANCELED, null);

        onBackPressed2();
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);

        // Covers closing the dialog without pressing either button, so the caller still receives a
        // cancelled result.
        setResult(Activity.RESULT_CANCELED, null);
    }

    public final String getNameFromArguments() {
        return getArguments().getString("network_device_name");
    }

    public final Category getCategoryFromArguments() {
        return Category.getById(getArguments().getInt("network_device_category"));
    }

    public final void setupCategorySpinner(View view) {
        View label = view.findViewById(R.id.edit_network_device_category_label);
        AuraSpinner<Category> spinner = view.findViewById(R.id.edit_network_device_category);

        // For the user's router the category cannot be changed: the label and spinner are hidden,
        // and category keeps the value set in onCreate.
        if (isMyRouter()) {
            label.setVisibility(View.GONE);
            spinner.setVisibility(View.GONE);
        } else {
            // EnumSet.allOf lists the categories in enum declaration order, which becomes the
            // spinner order.
            ArrayList<Category> allCategories = new ArrayList<>(EnumSet.allOf(Category.class));

            spinner.setAdapter(
                    new ListItemAdapter<Category>(
                            getContext(),
                            allCategories) {
                        @Override
                        public void bindView(View dropdownItem, Category model) {
                            // Each bound dropdown view shows the same bold, headline-sized
                            // description text; the model is not used here.
                            TextView textView = dropdownItem.findViewById(R.id.dropdownItemId);

                            textView.setTypeface(Typeface.DEFAULT_BOLD);
                            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                                    ResourceHelper.getDimensionPixelSize(R.dimen.aura_textheadline3_size));
                            textView.setText(R.string.edit_network_device_category_description);
                        }

                        @Override
                        public String getItemText(Category model) {
                            // Item labels are the localized category names looked up through
                            // NetworkDeviceMapper.
                            return ResourceHelper.getString(NetworkDeviceMapper.getCategoryName(model));
                        }
                    });

            // Selections write straight into the category field, which OK and onSaveInstanceState
            // read.
            spinner.addSelectionListener(EditNetworkDeviceDialog.this::setCategory);
            spinner.setSelectedItem(category);

            label.setVisibility(View.VISIBLE);
            spinner.setVisibility(View.VISIBLE);
        }
    }

    public final void setupNameField(View view) {
        String name = getNameFromArguments();

        nameInput = view.findViewById(R.id.edit_network_device_name);
        // Limits typing to 50 characters.
        nameInput.getEditText().setFilters(new InputFilter[]{new InputFilter.LengthFilter(50)});
        nameInput.setText(name);
        // Clamping to 50 keeps the cursor within the length filter's cap: a 60-character name puts
        // it at 50, a 12-character name at 12.
        nameInput.getEditText().setSelection(Math.min(name.length(), 50));
        // Posting defers showing the keyboard to a queued message, so it runs after the current
        // view setup finishes.
        nameInput.post(this::showNameKeyboard);
        nameValidator = new FieldValidator(nameInput, TextValidators.DEVICE_NAME);
        // The validator drives the OK button's enabled state; refresh applies it once for the
        // prefilled name, so OK starts disabled if that name is invalid.
        nameValidator.addListener(((EmsButtonsBottomBar) getBottomBarView()).getRightButton()::setEnabled);
        nameValidator.refresh();
    }

    public final boolean isMyRouter() {
        return getArguments().getBoolean("is_my_router");
    }
}
