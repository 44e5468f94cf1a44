package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * {@link android.text.TextWatcher} implementation which calls #onTextEdited
 * after the text was modified
 */
public abstract class SimpleTextWatcher implements TextWatcher {
    /**
     * The other two callbacks are final and empty, so subclasses get exactly one call per edit,
     * after the text has changed.
     */
    @Override
    final public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        /* empty */
    }

    @Override
    final public void onTextChanged(CharSequence s, int start, int before, int count) {
        /* empty */
    }

    @Override
    final public void afterTextChanged(Editable s) {
        onTextEdited();
    }

    /**
     * Called when EditText's text was modified
     */
    abstract public void onTextEdited();
}
