/*
 * A dialog that shows one radio button per option from a provider the subclass supplies, and
 * returns the picked id as its result. onCreate registers page authorization and creates the
 * provider before onViewCreated finds the radio group and fills it. A pick sets RESULT_OK with the
 * id under pickedKey and dismisses shortly after. Cancelling sets RESULT_CANCELED with no data.
 */
package unnamed;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.lifecycle.Lifecycle;

import com.quanorix.authorization.gui.pages.PageAuthorizationHandler;
import com.quanorix.ems2.tele2.R;

public abstract class OptionPickerDialog extends BaseDialogFragment2 implements AuthorizedPage {

    public static String pickedKey = "KEY_ITEM_PICKED";
    public static String preselectedKey = "KEY_ITEM_PRESELECTED";
    public RadioGroup radioGroup;
    public PriorityProvider optionProvider;

    private void onOptionClicked(View v) {
        pickOption(v.getId());
    }

    private void dismissAfterPick() {
        // The delayed callback may run after the dialog has stopped, so back navigation happens
        // only while it is at least STARTED.
        if (getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED)) {
            onBackPressed2();
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        radioGroup = view.findViewById(R.id.list);

        buildOptions();
    }

    public final void buildOptions() {
        // getArguments is dereferenced directly, so arguments must exist, for example from
        // setPreselectedOption. A missing key gives -1, and check(-1) leaves nothing selected.
        int preselected = getArguments().getInt(preselectedKey, -1);

        for (Object option : optionProvider.getItems()) {
            // Each button's view id is the option's priority, and a pick returns that id.
            // Priorities need to be distinct for check and pickOption to identify one button.
            int id = optionProvider.getPriority(option);

            RadioButton btn = new RadioButton(getContext());
            btn.setId(id);
            btn.setMinHeight(
                    ResourceHelper.getDimensionPixelSize(R.dimen.aura_radio_button_min_height));
            btn.setText(option.toString());
            btn.setOnClickListener(this::onOptionClicked);

            radioGroup.addView(btn);
        }

        radioGroup.check(preselected);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        new PageAuthorizationHandler(getTargetClass(), this);

        optionProvider = createOptionProvider();
    }

    public abstract PriorityProvider createOptionProvider();

    public final void pickOption(int valueId) {
        Bundle bundle = new Bundle();
        bundle.putInt(pickedKey, valueId);

        setResult(Activity.RESULT_OK, bundle);

        // Close the dialog shortly after the pick
        radioGroup.postDelayed(this::dismissAfterPick, 400);
    }

    public void setPreselectedOption(int valueId) {
        Bundle bundle = new Bundle();
        bundle.putInt(preselectedKey, valueId);

        // setArguments replaces the whole bundle, so earlier arguments are dropped and only the
        // preselected key remains.
        setArguments(bundle);
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);

        setResult(Activity.RESULT_CANCELED, null);
    }

    /**
     * This only works once the view exists. Before onViewCreated, getView returns null and an
     * error is logged instead.
     */
    public void setDescription(int textRes) {
        View contentView = getView();

        if (contentView != null) {
            TextView textView = contentView.findViewById(R.id.description);

            textView.setText(textRes);
            textView.setVisibility(View.VISIBLE);
        } else {
            Logger3.error(OptionPickerDialog.class, "${594}");
        }
    }

    public void setTitle(int titleRes) {
        View contentView = getView();

        if (contentView != null) {
            TextView textView = contentView.findViewById(R.id.title);
            textView.setText(titleRes);
        } else {
            Logger3.error(OptionPickerDialog.class, "${592}");
        }
    }

    @Override
    public int getLayoutRes() {
        return R.layout.option_picker_dialog;
    }

    @Override
    public AccessLevel getAccessLevel() {
        return ServiceDefaultsKt.defaultVisibility(this);
    }

    @Override
    public ModeSource getSessionType() {
        return ServiceDefaultsKt.defaultSessionType(this);
    }

    @Override
    public Class getTargetClass() {
        return ServiceDefaultsKt.defaultTargetClass(this);
    }
}
