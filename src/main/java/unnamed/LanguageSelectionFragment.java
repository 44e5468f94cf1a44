/*
 * Dialog page that lists the presenter's available language codes as radio buttons and returns the
 * chosen code. The selection lives in selectedCode. onCreate seeds it from the arguments,
 * onViewCreated overrides it from the saved state, and every newly checked button updates it. OK
 * returns it with RESULT_OK; Cancel returns RESULT_CANCELED with no bundle. The arguments, the
 * saved state and the result bundle all use the one key "KEY_SELECTED_LOCAL_CODE".
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quanorix.ems.guipages.actionbars.EmsDialogActionBar;
import com.quanorix.ems.guipages.bottombars.EmsButtonsBottomBar;
import com.quanorix.ems2.tele2.R;

import java.util.List;

public class LanguageSelectionFragment extends PageCommonFragment
        implements ButtonsBottomBarProvider, DialogActionBarProvider {
    public OptionSelectionPresenter viewModel;
    public String selectedCode;

    /**
     * Use this factory: onCreate calls requireArguments, which throws when the fragment was
     * created without an arguments bundle.
     */
    public static LanguageSelectionFragment newInstance(@NonNull String preSelectedCode) {
        LanguageSelectionFragment fragment = new LanguageSelectionFragment();
        Bundle arg = new Bundle();
        arg.putString("KEY_SELECTED_LOCAL_CODE", preSelectedCode);
        fragment.setArguments(arg);
        return fragment;
    }

    /**
     * Only the newly checked button writes its tag. The unchecked callback for the previous button
     * is ignored, so it cannot clear the selection.
     */
    private void onLanguageChecked(CompoundButton languageButton, boolean isChecked) {
        if (isChecked) {
            selectedCode = (String) languageButton.getTag();
        }
    }

    private void onCancelClick(View view) {
        setResult(Activity.RESULT_CANCELED, null);
        dismiss();
    }

    private void onOkClick(View v) {
        Bundle result = new Bundle();
        // Returns whatever selectedCode holds, which stays null when neither the argument nor a
        // click set it.
        result.putString("KEY_SELECTED_LOCAL_CODE", selectedCode);
        setResult(Activity.RESULT_OK, result);
        dismiss();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saved so that a recreated dialog keeps the user's pick instead of falling back to the
        // preselected argument.
        outState.putString("KEY_SELECTED_LOCAL_CODE", selectedCode);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Restoring here, after onCreate read the argument, lets the saved pick win over the
        // preselection.
        if (null != savedInstanceState) {
            selectedCode = savedInstanceState.getString("KEY_SELECTED_LOCAL_CODE", null);
        }

        ((EmsButtonsBottomBar) getBottomBarView()).setLeftButtonText(R.string.common_cancel);
        ((EmsButtonsBottomBar) getBottomBarView()).setLeftClickListener(selectedView -> onCancelClick(selectedView));

        ((EmsButtonsBottomBar) getBottomBarView()).setRightButtonText(R.string.common_ok);
        ((EmsButtonsBottomBar) getBottomBarView()).setRightClickListener(selectedView -> onOkClick(selectedView));

        ((EmsDialogActionBar) getContainer()).setTitle(R.string.settings_select_language);
        // Must run after the restore above, because the list uses selectedCode to decide which row
        // is checked.
        fillLanguageList(view);
        LocaleUtils.refreshView(view);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        viewModel = getViewModel(OptionSelectionPresenter.class);

        Bundle arg = requireArguments();
        selectedCode = arg.getString("KEY_SELECTED_LOCAL_CODE", null);
    }

    public final void fillLanguageList(View view) {
        RadioGroup root = view.findViewById(R.id.list);
        // A null or blank selection falls back to the presenter's current option.
        String currentCode = StringUtils2.isBlank(selectedCode) ? viewModel.getCurrentOption() : selectedCode;

        // Stays -1 when no option matches, and then no row is checked and no scroll is posted.
        int checkedIndex = -1;
        List<String> options = viewModel.getAvailableOptions();
        for (int i = 0; i < options.size(); ++i) {
            final String code = options.get(i);
            // If a code appears more than once, the last matching index wins.
            if (code.equals(currentCode)) {
                checkedIndex = i;
            }

            RadioButton button = new RadioButton(getContext());
            button.setTag(code);
            button.setMinHeight(ResourceHelper.getDimension(R.dimen.aura_radio_button_min_height));
            // The label is the string resource returned by resolveIndex for the code.
            button.setText(ResourceHelper.getString2(viewModel.resolveIndex(code)));

            // Set before root.check below, so checking the row also fires onLanguageChecked and
            // writes the same code back into selectedCode.
            button.setOnCheckedChangeListener((v, checked) -> onLanguageChecked(v, checked));
            // Inserted at position i, so child indexes match option indexes, which
            // getChildAt(checkedIndex) depends on.
            root.addView(button, i);
        }

        if (checkedIndex >= 0) {
            View listItem = root.getChildAt(checkedIndex);
            // The buttons get no explicit id, but RadioGroup assigns a generated id to a child
            // added without one, so check can find it.
            root.check(listItem.getId());

            ScrollView scrollView = view.findViewById(R.id.container);
            // Posted so the scroll runs after layout, when getTop returns the row's real offset
            // rather than 0.
            scrollView.post(() -> scrollView.scrollTo(0, listItem.getTop()));
        }
    }

    @Override
    public int getLayoutRes() {
        return R.layout.aura_radio_group_dialog;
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
}
