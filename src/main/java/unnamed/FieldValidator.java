package unnamed;

import android.text.Editable;

import com.quanorix.ems.gui.aura.custom_views.AuraEditText;

/**
 * A condition on the text of an input field. Listeners are told again after every edit.
 */
public class FieldValidator extends ObservableLoader<String> {
    public final AuraEditText field;

    public FieldValidator(AuraEditText field, ItemPredicate<String> rule) {
        super(rule);
        this.field = field;
        field.addTextChangedListener(new TextChangeListener() {
            @Override
            public void onTextUpdated(Editable editable, String previousText) {
                refresh();
            }
        });
    }

    @Override
    public String computeValue() {
        return field.getText().toString();
    }
}
