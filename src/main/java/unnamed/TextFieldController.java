package unnamed;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import com.quanorix.ems.gui.aura.custom_views.AuraEditText;

/**
 * A text field of a form: an {@link AuraEditText} whose edits are reported to a listener. The
 * field stays hidden until the form asks for it, and a required field counts as filled only with
 * text in it.
 */
public class TextFieldController extends PreferenceRow {
    public final ChangeListener listener;
    public AuraEditText input;
    public boolean required;

    public TextFieldController(ChangeListener listener, int viewId, int titleId, FieldId model) {
        super(viewId, titleId, model);
        this.listener = listener;
    }

    @Override
    public void bindView(View view) {
        super.bindView(view);
        input = view.findViewById(getViewId());
        input.setHint(getTitleId());
        input.setVisibility(View.GONE);
        input.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                listener.notifyChanged();
            }
        });
    }

    @Override
    public String getValue() {
        return input.getText().toString();
    }

    @Override
    public void setValue(String value) {
        input.setText(value);
    }

    @Override
    public boolean isUpdatable() {
        return !required || !TextUtils.isEmpty(getValue());
    }

    @Override
    public void updateState(boolean visible, boolean required, String message) {
        super.updateState(visible, required, message);
        this.required = required;
        input.setVisibility(visible ? View.VISIBLE : View.GONE);
    }
}
