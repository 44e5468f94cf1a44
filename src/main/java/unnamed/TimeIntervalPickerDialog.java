/*
 * Abstract dialog page holding two NumberPickers whose ranges subclasses define in setupLeftPicker
 * and setupRightPicker. Starting values and the header text resource are set through setters
 * before the view exists, or restored from saved state, and are applied to the pickers in
 * onViewCreated. OK returns both picker values in a Bundle with RESULT_OK and closes the page;
 * Cancel only closes it.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

import com.quanorix.ems.guipages.actionbars.EmsDialogActionBar;
import com.quanorix.ems.guipages.bottombars.EmsButtonsBottomBar;
import com.quanorix.ems2.tele2.R;

public abstract class TimeIntervalPickerDialog extends PageCommonFragment implements ButtonsBottomBarProvider, DialogActionBarProvider {

    /**
     * These two keys serve both the saved state and the result Bundle, so callers read the result
     * with them.
     */
    protected static final String KEY_FIRST_VALUE = "KEY_FIRST_VALUE";
    protected static final String KEY_SECOND_VALUE = "KEY_SECOND_VALUE";
    /**
     * Used only for saved state; it is not part of the result.
     */
    private static final String KEY_HEADER_STRING_RES_ID = "KEY_HEADER_STRING_RES_ID";

    public NumberPicker leftPicker;
    public NumberPicker rightPicker;

    public @StringRes
    int headerStringResId;
    /**
     * Starting values, read only in onViewCreated. After that the pickers hold the live values and
     * these fields are not updated.
     */
    public int firstValue;
    public int secondValue;

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        // Saves the pickers' current values rather than the fields, so the user's choice survives
        // recreation. This requires the pickers to exist.
        super.onSaveInstanceState(outState);
        outState.putInt(KEY_HEADER_STRING_RES_ID, headerStringResId);
        outState.putInt(KEY_FIRST_VALUE, getFirstValue());
        outState.putInt(KEY_SECOND_VALUE, getSecondValue());
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (savedInstanceState != null) {
            // Restored before the pickers are filled, so saved values override anything passed to
            // the setters.
            restoreState(savedInstanceState);
        }

        leftPicker = view.findViewById(R.id.picker_left);
        // The range is set before setValue, because NumberPicker clamps or wraps values that fall
        // outside its range.
        setupLeftPicker(leftPicker);
        leftPicker.setFocusable(false);
        leftPicker.setFocusableInTouchMode(false);
        leftPicker.setValue(firstValue);

        rightPicker = view.findViewById(R.id.picker_right);
        setupRightPicker(rightPicker);
        rightPicker.setFocusable(false);
        rightPicker.setFocusableInTouchMode(false);
        // Only the right picker repeats every 100 ms while held.
        rightPicker.setOnLongPressUpdateInterval(100L);
        rightPicker.setValue(secondValue);

        ((EmsButtonsBottomBar) getBottomBarView()).setLeftButtonText(R.string.common_cancel);
        ((EmsButtonsBottomBar) getBottomBarView()).setLeftClickListener(this::onCancelClicked);
        ((EmsButtonsBottomBar) getBottomBarView()).setRightButtonText(R.string.common_ok);
        ((EmsButtonsBottomBar) getBottomBarView()).setRightClickListener(this::onOkClicked);
        ((EmsDialogActionBar) getContainer()).setTitle(headerStringResId);

        LocaleUtils.refreshView(view);
    }

    private void onCancelClicked(View v) {
        onBackPressed2();
    }

    private void onOkClicked(View v) {
        confirmSelection();
    }

    /**
     * Both getters read the live pickers, so they are valid only after onViewCreated.
     */
    public int getFirstValue() {
        return leftPicker.getValue();
    }

    public int getSecondValue() {
        return rightPicker.getValue();
    }

    /**
     * These setters affect only pickers built later; they do not change a picker that is already
     * shown.
     */
    public void setFirstValue(int firstValue) {
        this.firstValue = firstValue;
    }

    public void setSecondValue(int secondValue) {
        this.secondValue = secondValue;
    }

    public void setHeaderStringResId(int headerStringResId) {
        this.headerStringResId = headerStringResId;
    }

    /**
     * Requires the bottom bar to be created; it toggles the OK button only.
     */
    public void setOkEnabled(boolean enabled) {
        ((EmsButtonsBottomBar) getBottomBarView()).getRightButton().setEnabled(enabled);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.time_interval_picker_dialog;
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

    public abstract void setupLeftPicker(NumberPicker leftPicker);

    public abstract void setupRightPicker(NumberPicker rightPicker);

    public final void confirmSelection() {
        Bundle bundle = new Bundle();
        bundle.putInt(KEY_FIRST_VALUE, getFirstValue());
        bundle.putInt(KEY_SECOND_VALUE, getSecondValue());
        // The result is set before closing, so it is in place when the page goes back.
        setResult(Activity.RESULT_OK, bundle);
        onBackPressed2();
    }

    public final void restoreState(@NonNull Bundle savedInstanceState) {
        // Missing keys read as 0.
        firstValue = savedInstanceState.getInt(KEY_FIRST_VALUE);
        secondValue = savedInstanceState.getInt(KEY_SECOND_VALUE);
        headerStringResId = savedInstanceState.getInt(KEY_HEADER_STRING_RES_ID);
    }
}
